/*
 * Callbacks for messages a page sends through MyWebView.JSBridge, run on the UI thread.
 */
package com.ralvenor.tzlibrary.View;

public interface IMyBridgeWebViewListener {
    void DataListener(String msg);

    void LogListener(String test);

    void ToastListener(String msg);
}
