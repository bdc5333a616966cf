/*
 * Hosts the game WebView and connects it to TZSDK login and payment. onCreate starts the login,
 * and LoginSuccess saves the token and measures the notch through ISBangs and NotchHeightListener.
 * NotchHeightListener then calls loadWebUrl, which builds the game URL from manifest metadata and
 * the user values. Page callbacks switch between the splash, the page and the error panel, and
 * RetryClickListener undoes the error state. JSON messages from the page reach DataListener, which
 * sends them to payment or to the clipboard.
 */
package com.ralvenor.huanling.activity;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralvenor.huanling.R;
import com.ralvenor.huanling.utils.ISBangs;
import com.ralvenor.huanling.utils.SystemUtil;
import com.ralvenor.tzlibrary.View.IMyBridgeWebViewListener;
import com.ralvenor.tzlibrary.View.IMyWebViewListener;
import com.ralvenor.tzlibrary.View.MyWebView;
import com.tzsdk.tzchannellibrary.main.TZSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * webview类,用来展示网页，实现JSBridge方法
 */
public class WebViewActivity extends BaseActivity implements IMyBridgeWebViewListener,IMyWebViewListener {
    private static final String TAG = "WebViewActivity";
    private MyWebView payWebview;

    /**
     * This is static so ReLoginSuccess, which receives no token, can reuse the one saved by the
     * last LoginSuccess; it is null until a login succeeds.
     */
    public static String token;
    FrameLayout webSplash;
    LinearLayout errorShow;
    /**
     * Holds the notch height sent as the notch_height query parameter; it stays 0 until
     * NotchHeightListener sets it.
     */
    int notch_height;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing is loaded here; the page waits for LoginSuccess or ReLoginSuccess to call
        // loadWebUrl.
        TZSDK.getInstance().Login(this);
    }

    @Override
    protected void onDestroy() {
        destroyWebView();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void DataListener(String msg) {
        try {
            // Expects an object such as {"type":"copy","data":"abc"}. optString yields "" for a
            // missing key, so an unknown or absent type matches no case and is ignored.
            JSONObject json = new JSONObject(msg);
            String data = json.optString("data");
            switch (json.optString("type")) {
                case "pay":
                    TZSDK.getInstance().Pay(this, data);
                    break;
                case "copy":
                    saveDataToClip(data);
                    break;
            }
        } catch (JSONException e) {
            Log.e(TAG, "DataListener: " + msg, e);
        }
    }

    @Override
    public void LoginSuccess(String uid, String token, String userName) {
        WebViewActivity.token = token;
        ISBangs.getNochHeight(this, new NotchHeightListener(this, uid, token, userName));
    }

    @Override
    public void initViews() {
        webSplash = findViewById(R.id.web_splash);
        errorShow = findViewById(R.id.error_show);
        myWebview = findViewById(R.id.web_view);
        errorShow.setOnClickListener(new RetryClickListener(this));
        myWebview.setWebViewClient(new HistoryClearingWebViewClient(this));
        myWebview.setWebViewListener(this);
        myWebview.setBridgeListener(this);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action: the activity finishes only when the user confirms with
        // OK.
        new AlertDialog.Builder(this)
                .setMessage(R.string.quit_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    final void loadWebUrl(String uid, String data, String ext) {
        // Uri.Builder percent-encodes each value, so a token containing & or = cannot break the
        // query. For example, uid 42 and notch 80 append uid=42 and notch_height=80 after any
        // query already in the base URL.
        String url = Uri.parse(SystemUtil.getGameUrl(this)).buildUpon()
                .appendQueryParameter("uid", uid)
                .appendQueryParameter("token", data)
                .appendQueryParameter("ext", ext)
                .appendQueryParameter("cps_id", SystemUtil.getCpsId(this))
                .appendQueryParameter("notch_height", String.valueOf(notch_height))
                .build().toString();
        myWebview.loadUrl(url);
    }

    public void destroyWebView() {
        myWebview.destroy();
        // myWebview is a static field shared with RetryClickListener, so it must not be used after
        // onDestroy.
        myWebview = null;
    }

    protected void saveDataToClip(String str) {
        SystemUtil.setClipeBoardContent(this, str);
    }

    @Override
    public void loadFinish(String url) {
        webSplash.setVisibility(View.GONE);
    }

    @Override
    public void loadErrorListener(String url) {
        webSplash.setVisibility(View.GONE);
        errorShow.setVisibility(View.VISIBLE);
    }

    @Override
    public void PaySuccess(String msg) {
        ToastListener(msg);
    }

    @Override
    public void PayCancel() {
        Toast.makeText(this, R.string.pay_cancel, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void PayFail(String msg, int code) {
        ToastListener(msg);
    }

    @Override
    public void LogListener(String test) {
        Log.d(TAG, test);
    }

    @Override
    public void ToastListener(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void LoginFail(String msg, int code) {
        // The work goes through runOnUiThread because both the toast and the new login must run on
        // the UI thread.
        runOnUiThread(new ToastLoginRunnable(this, msg));
    }

    @Override
    public void ReLoginSuccess(String uid, String userName) {
        // Reuses the static token from the earlier LoginSuccess and passes userName as the ext
        // parameter, the same way LoginSuccess does.
        loadWebUrl(uid, token, userName);
    }

}
