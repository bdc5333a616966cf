/* Stand-in for the vivo SDK's callback. */
package com.vivo.unionsdk.open;

public interface ChannelInfoCallback {
    void onReadResult(String info);
}
