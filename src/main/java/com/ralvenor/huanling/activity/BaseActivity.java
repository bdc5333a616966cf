/*
 * Base for activities whose subclass supplies the layout and then finds its views, after which the
 * activity becomes the TZSDK listener, so views exist before any sign-in or payment callback
 * arrives.
 */
package com.ralvenor.huanling.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ralvenor.tzlibrary.View.MyWebView;
import com.tzsdk.tzchannellibrary.main.TZSDK;

public abstract class BaseActivity extends Activity implements TZSDK.TZSDKListener {
    public static MyWebView myWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        TZSDK.getInstance().setListener(this);
    }

    public abstract int getLayoutId();

    public abstract void initViews();
}
