/* Stand-in for the vivo SDK's store: channel info and verify state, in SharedPreferences. */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

public class m {
    private final SharedPreferences preferences;

    private m(Context context) {
        preferences = context.getSharedPreferences("vivo_union_sdk", Context.MODE_PRIVATE);
    }

    public static m 驶(Context context) {
        return new m(context);
    }

    public String 始() {
        return preferences.getString("channel_info", null);
    }

    public void 始(String channelInfo) {
        preferences.edit().putString("channel_info", channelInfo).apply();
    }

    public int 式() {
        return preferences.getInt("verify_state", 0);
    }
}
