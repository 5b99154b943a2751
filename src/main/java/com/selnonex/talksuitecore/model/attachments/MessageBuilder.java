/*
 * Factory Attachment uses to turn a quick-reply hero card, its text and an author name into a
 * Message.
 */
package com.selnonex.talksuitecore.model.attachments;

import com.selnonex.talksuitecore.model.Message;
import com.selnonex.talksuitecore.model.card.HeroCard;

interface MessageBuilder {
    Message createQuickReply(HeroCard card, String contentText, String authorName);
}
