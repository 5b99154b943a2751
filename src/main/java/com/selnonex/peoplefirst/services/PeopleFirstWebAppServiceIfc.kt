/*
 * Declares checks for whether the web app and its APIs are configured.
 */
package com.selnonex.peoplefirst.services

interface PeopleFirstWebAppServiceIfc {

    fun hasPeopleFirstWebApp(): Boolean
    fun hasPeopleFirstApis(): Boolean

}
