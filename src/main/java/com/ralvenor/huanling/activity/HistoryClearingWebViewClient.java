/*
 * Empties the WebView's back/forward list after every history update the WebView reports.
 */
package com.ralvenor.huanling.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HistoryClearingWebViewClient extends WebViewClient {
    final WebViewActivity webViewActivity;

    HistoryClearingWebViewClient(WebViewActivity activity) {
        this.webViewActivity = activity;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        // This runs after super so the entry just recorded is removed too, and canGoBack() then
        // stays false.
        view.clearHistory();
    }
}
