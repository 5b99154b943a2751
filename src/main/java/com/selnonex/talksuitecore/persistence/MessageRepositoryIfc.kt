package com.selnonex.talksuitecore.persistence

import com.selnonex.pfcore.persistence.BaseLiveRepositoryIfc
import com.selnonex.talksuitecore.model.Message
import com.selnonex.talksuitecore.model.MessageList

import java.util.Date

/**
 * Repository of common data for all views during session.
 */
interface MessageRepositoryIfc : BaseLiveRepositoryIfc {

    /**
     * List model, sequential list of all received messages.
     */
    val messages: MessageList

    /**
     * Replaces message in list with non-wearable component to
     * wearable component with this sequenceId.
     *
     * @param theSequenceId Component message id.
     * @param message Non-wearable component message.
     */
    fun replaceReferencedMessage(theSequenceId: Int, message: Message)

    /**
     * Register unique sequence references to message and component
     * for further reference during its life cycle.
     *
     * @param message Message, or component that started the event.
     * @return Reference id.
     */
    fun referenceMessage(message: Message?): Int

    /**
     * Update message object timestamp and remove original reference. The
     * new message content is added to the message list live content.
     *
     * @param theSequenceId Reference id to original message.
     * @param timestamp Timestamp of the real message.
     */
    fun updateMessageTimestamp(theSequenceId: Int, timestamp: Date)

    /**
     * Add an image checksum reference to a message
     *
     * @param checkSumIn The image checksum
     * @param message The message related
     */
    fun addImageReference(checkSumIn: Long, message: Message)


    /**
     * Update an image checksum with a timestamp
     *
     * @param checkSumIn The image checksum
     * @param timestamp Timestamp then the image was clicked
     *
     * @return True if checksum was found
     */
    fun updateImageTimestamp(checkSumIn: Long, timestamp: Date?): Boolean

    /**
     * Resets the caller perspective. The perspective is used when calling the callbacks on the
     * authentication process to avoid being called if the authentication process changes
     */
    fun resetSenderId()

    /**
     * Obtains the sender id
     *
     * @return String with the sender id
     */
    fun getSenderId(): String
}
