/*
 * Handles a tap on the error panel by clearing the WebView's error flag, showing the splash,
 * hiding the panel and reloading the current page.
 */
package com.ralvenor.huanling.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final WebViewActivity webViewActivity;

    RetryClickListener(WebViewActivity activity) {
        this.webViewActivity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseActivity.myWebview.setErrorStatus(false);
        webViewActivity.webSplash.setVisibility(View.VISIBLE);
        webViewActivity.errorShow.setVisibility(View.INVISIBLE);
        BaseActivity.myWebview.reload();
    }
}
