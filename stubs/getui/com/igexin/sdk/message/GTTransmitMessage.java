// Stand-in for Getui's push SDK (com.igexin.sdk.message.GTTransmitMessage): a pass-through message.
package com.igexin.sdk.message;

/**
 * A message passed through the push channel, as PushService hands it to the GTIntentService: its id.
 */
public class GTTransmitMessage {

    private final String messageId;

    public GTTransmitMessage(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }
}
