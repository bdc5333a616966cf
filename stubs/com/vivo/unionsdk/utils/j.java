/* Stand-in for the vivo SDK's log. */
package com.vivo.unionsdk.utils;

import android.util.Log;

public class j {
    public static void 始(String tag, String msg) {
        Log.i(tag, msg);
    }
}
