/*
 * Receives the notch height measured by ISBangs and stores it on the activity before loading the
 * game page, so the URL carries the measured height instead of 0.
 */
package com.ralvenor.huanling.activity;

import com.ralvenor.huanling.utils.ISBangs;

class NotchHeightListener implements ISBangs.INochHeightListener {
    final WebViewActivity webViewActivity;
    final String uid;
    final String token;
    final String ext;

    NotchHeightListener(WebViewActivity activity, String uid, String token, String ext) {
        this.webViewActivity = activity;
        this.uid = uid;
        this.token = token;
        this.ext = ext;
    }

    @Override
    public void Height(int height) {
        webViewActivity.notch_height = height;
        webViewActivity.loadWebUrl(uid, token, ext);
    }
}
