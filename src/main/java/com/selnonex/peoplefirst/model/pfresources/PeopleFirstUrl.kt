/*
 * Holds relative endpoint paths; its one constant is the notification settings path.
 */
package com.selnonex.peoplefirst.model.pfresources

class PeopleFirstUrl {

    companion object {
        // notifications
        const val NOTIFICATION_SETTING = "notifications/settings?annotate=t"
    }

}
