/*
 * Marker type with no members, implemented by NotificationSetting and PeopleFirstResponse.
 */
package com.selnonex.peoplefirst.model.pfresources

interface PeopleFirstResponseInterface
