// Stand-in for Getui's push SDK (com.igexin.sdk.message.GTTransmitMessage): a pass-through message.
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private final String messageId;

    public GTTransmitMessage(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }
}
