/*
 * Reports the top safe inset of the display cutout to a listener, later and on the UI thread;
 * below Android 9 it is always 0.
 */
package com.ralvenor.huanling.utils;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;

public class ISBangs {

    public interface INochHeightListener {
        void Height(int height);
    }

    // 窗口布局后取刘海高度，没有时为 0
    public static void getNochHeight(Activity activity, INochHeightListener listener) {
        View decorView = activity.getWindow().getDecorView();
        // Posting waits until the decor view is attached, because getRootWindowInsets gives null
        // before that.
        decorView.post(() -> {
            int height = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                DisplayCutout cutout = decorView.getRootWindowInsets().getDisplayCutout();
                if (cutout != null) {
                    height = cutout.getSafeInsetTop();
                }
            }
            listener.Height(height);
        });
    }
}
