/*
 * Robolectric tests of WebViewActivity. setup creates the activity, and sign-in through TZSDK's
 * Login, as defined here, succeeds at once with ANDROID_ID as the uid and a random token, so the
 * game page gets loaded. Tests then call listener methods, the client MyWebView installed or the
 * JSBridge object directly, and idleMainLooper runs the tasks these post.
 */
package com.ralvenor.huanling.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebViewClient;

import com.ralvenor.tzlibrary.View.MyWebView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    static final String GAME_URL = "http://localhost:8080/index.html";
    ActivityController<WebViewActivity> controller;
    WebViewActivity activity;
    MyWebView webView;
    ShadowWebView shadowWebView;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(WebViewActivity.class).setup();
        activity = controller.get();
        // Read from the static field, which the activity is expected to fill during setup.
        webView = BaseActivity.myWebview;
        shadowWebView = shadowOf(webView);
        idleMainLooper();
    }

    String loaded(String parameter) {
        return Uri.parse(shadowWebView.getLastLoadedUrl()).getQueryParameter(parameter);
    }

    @Test
    public void startSignsInAndLoadsTheGame() {
        // The uid is read back from the URL because it comes from the device's ANDROID_ID.
        // ext=guest is the sign-in's user name, cps_id is the manifest's CPS_ID, and notch_height
        // is 0 because no cutout is reported.
        assertEquals(GAME_URL + "?uid=" + loaded("uid") + "&token=" + WebViewActivity.token
                + "&ext=guest&cps_id=1001&notch_height=0", shadowWebView.getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.webSplash.getVisibility());
    }

    @Test
    public void signInFailureToastsAndSignsInAgain() {
        String firstToken = WebViewActivity.token;
        // Each sign-in makes a new random token, so a different token in the reloaded URL shows
        // that a second sign-in happened.
        activity.LoginFail("login failed", 1);
        idleMainLooper();
        assertEquals("login failed", ShadowToast.getTextOfLatestToast());
        assertNotEquals(firstToken, loaded("token"));
    }

    @Test
    public void accountSwitchReloadsTheGame() {
        // ReLoginSuccess brings no token, so the reload keeps the static token and puts the user
        // name in ext.
        activity.ReLoginSuccess("uid2", "player2");
        assertEquals("uid2", loaded("uid"));
        assertEquals("player2", loaded("ext"));
        assertEquals(WebViewActivity.token, loaded("token"));
    }

    @Test
    public void pageFinishedHidesTheSplash() {
        // This is MyWebView's wrapper, so the call passes through the activity's client and then
        // loadFinish.
        shadowWebView.getWebViewClient().onPageFinished(webView, GAME_URL);
        assertEquals(View.GONE, activity.webSplash.getVisibility());
    }

    @Test
    public void pageErrorShowsThePanelAndATapRetries() {
        WebViewClient client = shadowWebView.getWebViewClient();
        // Error then finish is the order in which WebView reports a failed page; errorStatus is
        // now set, so this finish skips loadFinish.
        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "refused", GAME_URL);
        client.onPageFinished(webView, GAME_URL);
        assertEquals(View.GONE, activity.webSplash.getVisibility());
        assertEquals(View.VISIBLE, activity.errorShow.getVisibility());

        activity.errorShow.performClick();
        assertEquals(View.VISIBLE, activity.webSplash.getVisibility());
        assertEquals(View.INVISIBLE, activity.errorShow.getVisibility());
        assertEquals(1, shadowWebView.getReloadInvocations());
        // The finish after the retry must hide the splash again, so the retry cannot leave the
        // activity stuck on it.
        client.onPageFinished(webView, GAME_URL);
        assertEquals(View.GONE, activity.webSplash.getVisibility());
    }

    @Test
    public void theGameViewKeepsNoHistory() {
        shadowWebView.getWebViewClient().doUpdateVisitedHistory(webView, GAME_URL, false);
        assertTrue(shadowWebView.wasClearHistoryCalled());
    }

    @Test
    public void pageTalksToTheAppOverTheBridge() {
        // Calling it directly takes the same path as page script, including the post to the UI
        // thread, hence the idling.
        MyWebView.JSBridge bridge = (MyWebView.JSBridge) shadowWebView.getJavascriptInterface("JSBridge");
        bridge.DataListener("{\"type\":\"copy\",\"data\":\"invite-code\"}");
        idleMainLooper();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("invite-code", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // pay hands its data to TZSDK.Pay, which here always answers PayFail with this message for
        // the activity to toast.
        bridge.DataListener("{\"type\":\"pay\",\"data\":\"order-1\"}");
        idleMainLooper();
        assertEquals("unpaid: no billing service", ShadowToast.getTextOfLatestToast());

        // Input that is not JSON must not break the bridge: the ToastListener call that follows
        // still shows its text.
        bridge.DataListener("not json");
        bridge.ToastListener("hello");
        idleMainLooper();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paymentResultsReachThePlayer() {
        activity.PaySuccess("paid");
        assertEquals("paid", ShadowToast.getTextOfLatestToast());
        activity.PayCancel();
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksAndYesCloses() {
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingDestroysAndReleasesTheWebView() {
        // Destroy must also null the static reference, so nothing keeps reaching a destroyed view.
        controller.destroy();
        assertTrue(shadowWebView.wasDestroyCalled());
        assertNull(BaseActivity.myWebview);
    }
}
