/*
 * Runs on the UI thread after a failed login: it shows the failure message as a short toast, then
 * starts the TZSDK login flow again.
 */
package com.ralvenor.huanling.activity;

import android.widget.Toast;

import com.tzsdk.tzchannellibrary.main.TZSDK;

class ToastLoginRunnable implements Runnable {
    final WebViewActivity webViewActivity;
    final String content;

    ToastLoginRunnable(WebViewActivity activity, String content) {
        this.webViewActivity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        Toast.makeText(webViewActivity, content, Toast.LENGTH_SHORT).show();
        TZSDK.getInstance().Login(webViewActivity);
    }
}
