// Stand-in for Getui's push SDK (com.igexin.sdk.message.GTCmdMessage): the result of a command sent to the push service.
package com.igexin.sdk.message;

/**
 * The app sends no commands (tags, aliases), so the stand-in never produces one.
 */
public class GTCmdMessage {

    private String clientId;

    public String getClientId() {
        return clientId;
    }
}
