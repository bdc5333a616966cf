/*
 * Every callback queued in b's 式 gets the same info in list order, and clearing afterwards means
 * each is answered only once.
 */
package com.vivo.unionsdk.a;

import com.vivo.unionsdk.open.ChannelInfoCallback;

/**
 * 在主线程把渠道信息交给每个排队的回调，然后清空队列
 */
class d implements Runnable {
    final b channelInfoManager;
    final String info;

    d(b channelInfoManager, String info) {
        this.channelInfoManager = channelInfoManager;
        this.info = info;
    }

    @Override
    public void run() {
        for (ChannelInfoCallback callback : channelInfoManager.式) {
            callback.onReadResult(info);
        }
        channelInfoManager.式.clear();
    }
}
