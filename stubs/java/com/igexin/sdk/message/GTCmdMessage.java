// Stand-in for the Getui push SDK's GTCmdMessage (com.igexin.sdk.message), which no registry here serves.
package com.igexin.sdk.message;

/**
 * The result of a command, named by its action code.
 */
public class GTCmdMessage {
    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
