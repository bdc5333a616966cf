/*
 * Page results from MyWebView: a load that finished with no error pending, or a main-page load
 * error.
 */
package com.ralvenor.tzlibrary.View;

public interface IMyWebViewListener {
    void loadFinish(String url);

    void loadErrorListener(String url);
}
