/*
 * Feeds one verification result back to the b it was built for; a failed check is passed on only
 * as null info.
 */
package com.vivo.unionsdk.a;

/**
 * 渠道信息校验回调：校验通过（code 为 0）时把校验后的信息交给 b，否则交 null
 */
class c implements b.VerifyCallback {
    final b channelInfoManager;

    c(b channelInfoManager) {
        this.channelInfoManager = channelInfoManager;
    }

    @Override
    public void 驶(int code, String msg) {
        channelInfoManager.notifyCallbacks(code == 0 ? msg : null);
    }
}
