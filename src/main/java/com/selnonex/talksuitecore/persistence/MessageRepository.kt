/*
 * Keeps the session's message list plus two lookup tables for messages waiting for a real
 * timestamp. One is keyed by sequence ids this class hands out, and the other by image checksums
 * mixed with the sender id. A caller registers a message, later passes the id or checksum with the
 * timestamp, and the message is stamped and pushed into the list. reset empties everything and
 * renews the sender id.
 */
package com.selnonex.talksuitecore.persistence

import android.util.LongSparseArray
import android.util.SparseArray

import com.selnonex.talksuitecore.model.Message
import com.selnonex.talksuitecore.model.MessageList

import java.util.Date

import org.koin.java.standalone.KoinJavaComponent

/**
 * Repository of common data for all views during session. The references are kept by the main
 * thread, the network callbacks and the stream's thread, so the methods that touch them take the
 * repository's lock.
 */
class MessageRepository : MessageRepositoryIfc {
    override val messages: MessageList by KoinJavaComponent.inject(MessageList::class.java)

    val messageReferences = SparseArray<Message>()

    val imageReferences = android.util.LongSparseArray<Message>()

    private var sequenceId: Int = 0

    private var senderId: Long = System.currentTimeMillis()

    @Synchronized
    override fun replaceReferencedMessage(theSequenceId: Int, message: Message) {
        if (this.messageReferences.indexOfKey(theSequenceId) < 0) {
            this.messageReferences.remove(theSequenceId)
        }
        this.messageReferences.put(theSequenceId, message)
    }

    @Synchronized
    override fun referenceMessage(message: Message?): Int {
        // Incremented before use, so ids start at 1 after reset.
        sequenceId++
        this.messageReferences.put(sequenceId, message)
        return sequenceId
    }

    @Synchronized
    override fun updateMessageTimestamp(theSequenceId: Int, timestamp: Date) {
        val message = this.messageReferences.get(theSequenceId)
        if (message != null) {
            message.setTimestamp(timestamp.time)
            this.messages.update(message)
            // Dropped once stamped, so a repeated call for this id does nothing.
            this.messageReferences.remove(theSequenceId)
        }
    }

    @Synchronized
    override fun reset() {
        messageReferences.clear()
        imageReferences.clear()
        resetSenderId()
        messages.clear()
        sequenceId = 0
    }

    @Synchronized
    override fun addImageReference(checkSumIn: Long, message: Message) {
        // XOR with senderId scopes keys to the current sender: checksum 5 with senderId 3 gives
        // key 6, and a new senderId yields another key.
        val checkSum = checkSumIn.xor(senderId)
        // The first message stored for a key wins, and later ones are ignored.
        if (imageReferences.indexOfKey(checkSum) < 0) {
            imageReferences.put(checkSum, message)
        }
    }

    @Synchronized
    override fun updateImageTimestamp(checkSumIn: Long, timestamp: Date?): Boolean {
        val checkSum = checkSumIn.xor(senderId)

        val message = imageReferences.get(checkSum)
        // Unlike message references, the image reference stays after stamping, and a null
        // timestamp still reports found.
        if (message != null) {
            if (timestamp != null) {
                message.setTimestamp(timestamp.time)
                this.messages.update(message)
            }
            return true
        }
        return false
    }

    override fun resetSenderId() {
        this.senderId = System.currentTimeMillis()
    }

    override fun getSenderId(): String = senderId.toString()
}
