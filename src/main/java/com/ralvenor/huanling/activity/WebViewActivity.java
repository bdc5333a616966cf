package com.ralvenor.huanling.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nmmedit.protect.NativeUtil;
import com.ralvenor.tzlibrary.View.IMyBridgeWebViewListener;
import com.ralvenor.tzlibrary.View.IMyWebViewListener;
import com.ralvenor.tzlibrary.View.MyWebView;

/**
 * webview类,用来展示网页，实现JSBridge方法
 */
public class WebViewActivity extends BaseActivity implements IMyBridgeWebViewListener,IMyWebViewListener {
    private MyWebView payWebview;

    public static String token;
    FrameLayout webSplash;
    LinearLayout errorShow;

    // 方法实现位于native层，类加载时注册
    static {
        NativeUtil.classesInit0(0);
    }

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onDestroy();

    @Override
    public native int getLayoutId();

    @Override
    public native void DataListener(String msg);

    @Override
    public native void LoginSuccess(String uid, String token, String userName);

    @Override
    public native void initViews();

    @Override
    public native void onBackPressed();

    final native void loadWebUrl(String uid, String data, String ext);

    public native void destroyWebView();

    protected native void saveDataToClip(String str);

    @Override
    public native void loadFinish(String url);

    @Override
    public native void loadErrorListener(String url);

    @Override
    public native void PaySuccess(String msg);

    @Override
    public native void PayCancel();

    @Override
    public native void PayFail(String msg, int code);

    @Override
    public native void LogListener(String test);

    @Override
    public native void ToastListener(String msg);

    @Override
    public native void LoginFail(String msg, int code);

    @Override
    public native void ReLoginSuccess(String uid, String userName);

}
