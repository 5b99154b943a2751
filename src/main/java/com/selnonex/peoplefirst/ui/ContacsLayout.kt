/*
 * Fills the fragment's contacts grid with one bound cell per contact, or shows a text message
 * instead, and sends a "person" event when a cell is tapped. setContactsToGridLayout clears the
 * grid and works out columns from the screen width and the container width, and rows from the
 * contact count. It inflates the cells, pads a short single row with hidden cells and limits the
 * scroll view's height to two rows. Every cell shares one callback, which turns the contact into a
 * JSON value and sends it through the injected event service, followed by an analytics value.
 * peopleKeyboardOrientation holds the orientation seen at the end of the last build.
 */
@file:JvmName("ContactsLayoutKt")

package com.selnonex.peoplefirst.ui

import android.arch.lifecycle.Lifecycle
import android.databinding.DataBindingUtil
import android.support.v4.app.Fragment
import android.util.DisplayMetrics
import android.view.View

import com.selnonex.peoplefirst.databinding.FragmentInputBarPfBinding
import com.selnonex.pfcore.model.analytics.AnalyticValue
import com.selnonex.pfcore.services.AnalyticsSecureServiceIfc
import com.selnonex.pfcore.util.Logger
import com.selnonex.talksuitecore.model.ContactEntity
import com.selnonex.talksuitecore.model.EventRequestIfc
import com.selnonex.talksuitecore.model.attachments.Contact
import com.selnonex.talksuitecore.model.attachments.Person
import com.selnonex.talksuitecore.networking.responsehandler.EventResponseHandler
import com.selnonex.talksuitecore.persistence.MessageRepositoryIfc
import com.selnonex.talksuiteui.databinding.IncludedContactBinding
import com.selnonex.talksuiteui.ui.BindingProvider
import com.selnonex.talksuiteui.ui.ContactCallback

import org.json.JSONException
import org.json.JSONObject
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

private const val TAG = "ContacsLayout"
/**
 * Rows shown before the scroll view's height is capped; any further rows must be scrolled to.
 */
private const val PEOPLE_KEYBOARD_MAX_ROWS = 2
/**
 * Keys of the member object built by getPersonValue.
 */
private const val NAME = "name"
private const val EMAIL = "email"
private const val IMAGE = "image"

/**
 * The binding is read from the provider on every build, so it must already be inflated before
 * setContactsToGridLayout is called.
 */
class ContacsLayout(
    private val fragment: Fragment,
    private val bindingProvider: BindingProvider<FragmentInputBarPfBinding>
) : KoinComponent {

    /**
     * Koin resolves these lazily, on first use.
     */
    private val messageRepository: MessageRepositoryIfc by inject()
    private val analyticsService: AnalyticsSecureServiceIfc by inject()
    private val eventService: EventRequestIfc by inject()

    /**
     * Stays 0 until the first build; afterwards it holds the resources' configuration orientation
     * from the most recent call.
     */
    var peopleKeyboardOrientation: Int = 0
        private set

    /**
     * One instance is bound into every inflated contact cell.
     */
    private val contactCallback = object : ContactCallback {
        override fun onClick(contact: Contact) {
            // Taps are ignored unless the fragment is at least STARTED and attached to an
            // activity.
            if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && fragment.activity != null) {
                val messageRepositoryIfc = messageRepository.messages
                try {
                    eventService.execute(
                        "person",
                        getPersonValue(contact),
                        ContactEntity(contact),
                        EventResponseHandler(messageRepositoryIfc)
                    )
                    // Analytics is sent only when execute returns without a JSONException.
                    analyticsService.sendAnalytics(AnalyticValue.PERSON_CONTACT_SENT)
                } catch (e: JSONException) {
                    // Neither the event nor the analytics value is sent in this case.
                    Logger.debug(TAG, "Failed to create value of person event activity")
                }
            }
        }
    }

    /**
     * Builds {"value":{"email":…,"name":…,"image":…}}, adding "image" only when the contact has an
     * image URL.
     */
    private fun getPersonValue(contact: Contact): JSONObject {
        val member = JSONObject().put(EMAIL, contact.email).put(NAME, contact.name)
        val url: String? = contact.image?.url
        if (url != null) {
            member.put(IMAGE, url)
        }
        return JSONObject().put("value", member)
    }

    fun setContactsToGridLayout(contacts: List<Contact>) {
        val activity = fragment.activity
        val contactsKeyboard = bindingProvider.binding.contactsKeyboard
        val contactsScrollView = bindingProvider.binding.contactsScrollView
        val contactsText = bindingProvider.binding.contactsText
        // Clears the previous cells so that repeated calls do not add to them.
        contactsKeyboard.removeAllViews()
        if (contacts.isNotEmpty() && activity != null) {
            contactsKeyboard.visibility = View.VISIBLE
            contactsText.visibility = View.GONE
            val layoutInflater = activity.layoutInflater
            val displayMetrics = DisplayMetrics()
            val windowManager = activity.windowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val containerWidth = activity.resources.getDimension(com.selnonex.peoplefirst.R.dimen.contact_container_width).toInt()
            // Integer division drops any remainder, so a 1080-pixel screen with 300-pixel
            // containers gives 3 columns.
            val maxColumns = displayMetrics.widthPixels / containerWidth
            // Ceiling division: 7 contacts over 3 columns gives 2, plus 1 for the remainder,
            // making 3 rows.
            var maxRows = contacts.size / maxColumns
            if (contacts.size % maxColumns != 0) {
                maxRows++
            }
            contactsKeyboard.rowCount = maxRows
            contactsKeyboard.columnCount = maxColumns
            for (person in contacts) {
                // With attachToParent set to true, each cell is added straight to the grid, and
                // the binding is only used to set the cell's variables.
                val contactBinding = DataBindingUtil.inflate<IncludedContactBinding>(
                    layoutInflater,
                    com.selnonex.peoplefirst.R.layout.included_contact,
                    contactsKeyboard,
                    true
                )
                contactBinding.person = person as Person
                contactBinding.callback = contactCallback
            }
            // Fill the rest of a partial single row with invisible cells
            if (contacts.size < maxColumns) {
                // For example, 2 contacts with 3 columns add one invisible placeholder, which
                // still takes up its cell space.
                for (i in contacts.size until maxColumns) {
                    val contactBinding = DataBindingUtil.inflate<IncludedContactBinding>(
                        layoutInflater,
                        com.selnonex.peoplefirst.R.layout.included_contact,
                        contactsKeyboard,
                        true
                    )
                    val root = contactBinding.root
                    root.visibility = View.INVISIBLE
                }
            }
            // With 3 rows, the height becomes two container heights; with 2 rows or fewer, the
            // layout params are left unchanged.
            if (maxRows > PEOPLE_KEYBOARD_MAX_ROWS) {
                val layoutParams = contactsScrollView.layoutParams
                layoutParams.height =
                        activity.resources.getDimension(com.selnonex.peoplefirst.R.dimen.contact_container_height)
                            .toInt() * PEOPLE_KEYBOARD_MAX_ROWS
                contactsScrollView.layoutParams = layoutParams
            }
        } else {
            // Reaching this branch with contacts means the activity was null.
            if (contacts.isNotEmpty()) {
                contactsText.setText(com.selnonex.peoplefirst.R.string.contacts_signin_required)
            } else {
                contactsText.setText(com.selnonex.peoplefirst.R.string.contacts_not_available)
            }
            contactsKeyboard.visibility = View.GONE
            contactsText.visibility = View.VISIBLE
        }
        // This runs on both branches, including the message-only one.
        peopleKeyboardOrientation = contactsKeyboard.resources.configuration.orientation
    }
}
