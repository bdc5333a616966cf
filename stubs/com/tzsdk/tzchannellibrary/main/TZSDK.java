/* Stand-in for the TZ channel SDK (sign-in and billing): Login signs in a guest, Pay answers unpaid. */
package com.tzsdk.tzchannellibrary.main;

import android.app.Activity;
import android.provider.Settings;

import java.util.UUID;

public class TZSDK {
    public interface TZSDKListener {
        void LoginSuccess(String uid, String token, String userName);

        void LoginFail(String msg, int code);

        void ReLoginSuccess(String uid, String userName);

        void PaySuccess(String msg);

        void PayCancel();

        void PayFail(String msg, int code);
    }

    private static final TZSDK instance = new TZSDK();
    private TZSDKListener listener;

    public static TZSDK getInstance() {
        return instance;
    }

    public void setListener(TZSDKListener listener) {
        this.listener = listener;
    }

    public void Login(Activity activity) {
        String uid = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        listener.LoginSuccess(uid, UUID.randomUUID().toString(), "guest");
    }

    public void Pay(Activity activity, String orderData) {
        listener.PayFail("unpaid: no billing service", -1);
    }
}
