/*
 * Supplies fixed configuration: a constant default feature string, and sign-in is always allowed.
 */
package com.selnonex.peoplefirst.services

import com.selnonex.talksuiteui.services.ApplicationConfiguration

class PFConfiguration : ApplicationConfiguration {
    override fun defaultFeatures(): String = "{camera:true,\"stickers\":{overtime:true,mileage:true,approvals:true}}"

    override fun canSignIn(): Boolean = true



}
