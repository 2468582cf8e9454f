// Stand-in for the Getui push SDK's GTTransmitMessage (com.igexin.sdk.message), which no registry here serves.
package com.igexin.sdk.message;

/**
 * A pass-through message: its payload as sent.
 */
public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
