/*
 * WebView with JavaScript and DOM storage on that wraps any client it is given: the caller's
 * client runs first, then webViewListener hears of finished loads and errors. errorStatus is set
 * by an error and cleared only through setErrorStatus, and while it is set, later finishes do not
 * count as loads. Page script reaches bridgeListener through JSBridge. webViewListener must be set
 * before page events arrive.
 */
package com.ralvenor.tzlibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebView extends WebView {
    private IMyWebViewListener webViewListener;
    private IMyBridgeWebViewListener bridgeListener;
    private boolean errorStatus;

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    public void setErrorStatus(boolean errorStatus) {
        this.errorStatus = errorStatus;
    }

    public void setWebViewListener(IMyWebViewListener listener) {
        this.webViewListener = listener;
    }

    public void setBridgeListener(IMyBridgeWebViewListener listener) {
        this.bridgeListener = listener;
        // The page sees this object as window.JSBridge, and WebView exposes an added interface
        // only from the next page load on.
        addJavascriptInterface(new JSBridge(), "JSBridge");
    }

    // 先交给调用方的 client，再回报加载完成与主页面错误
    @Override
    public void setWebViewClient(WebViewClient client) {
        // Only these three callbacks reach client; any other callback it overrides falls back to
        // WebViewClient's defaults.
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                client.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                client.onPageFinished(view, url);
                if (!errorStatus) {
                    webViewListener.loadFinish(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                client.onReceivedError(view, errorCode, description, failingUrl);
                // Set before the listener runs, so a listener that calls setErrorStatus(false) to
                // retry does not have that reset overwritten.
                errorStatus = true;
                webViewListener.loadErrorListener(failingUrl);
            }
        });
    }

    // 网页的调用转到 UI 线程
    public class JSBridge {
        @JavascriptInterface
        public void DataListener(String msg) {
            // bridgeListener is read when the posted task runs, not when the page calls.
            post(() -> bridgeListener.DataListener(msg));
        }

        @JavascriptInterface
        public void LogListener(String msg) {
            post(() -> bridgeListener.LogListener(msg));
        }

        @JavascriptInterface
        public void ToastListener(String msg) {
            post(() -> bridgeListener.ToastListener(msg));
        }
    }
}
