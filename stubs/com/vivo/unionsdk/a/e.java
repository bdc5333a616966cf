/* Stand-in for the vivo SDK's channel reader: the info is the installed package's zip comment. */
package com.vivo.unionsdk.a;

import android.content.Context;

import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.j;

import java.io.IOException;
import java.util.zip.ZipFile;

public class e {
    public static void 驶(Context context, ChannelInfoCallback callback) {
        String info = null;
        try (ZipFile apk = new ZipFile(context.getPackageCodePath())) {
            info = apk.getComment();
        } catch (IOException ex) {
            j.始("ChannelReader", "no channel info: " + ex);
        }
        callback.onReadResult(info);
    }
}
