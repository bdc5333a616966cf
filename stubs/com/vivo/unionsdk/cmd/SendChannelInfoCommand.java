/* Stand-in for the vivo SDK's command carrying the channel info. */
package com.vivo.unionsdk.cmd;

public class SendChannelInfoCommand {
    String params;

    public void setParams(String params) {
        this.params = params;
    }
}
