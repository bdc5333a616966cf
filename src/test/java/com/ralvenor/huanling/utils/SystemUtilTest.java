/*
 * Tests SystemUtil's static helpers against Robolectric's device, settings and storage and the
 * app's manifest. The context comes from MyApplication's static field, so the application must
 * have started before the test reads it.
 */
package com.ralvenor.huanling.utils;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.*;
import android.os.*;
import android.provider.Settings;

import com.ralvenor.huanling.R;
import com.ralvenor.huanling.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilTest {
    final Context context = MyApplication.getAppContext();

    @Test
    public void deviceModelWithoutSpaces() {
        ShadowBuild.setModel("Pixel 9 Pro");
        // Spaces are removed: "Pixel 9 Pro" becomes "Pixel9Pro".
        assertEquals("Pixel9Pro", SystemUtil.getSystemModel());
    }

    @Test
    public void appVersionFromTheManifest() {
        assertEquals(1, SystemUtil.getAppVersionCode());
        assertEquals("1.0.0", SystemUtil.getAppVersionName());
    }

    @Test
    public void clipboardSet() {
        SystemUtil.setClipeBoardContent(context, "room 42");
        ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
        assertEquals("room 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("", SystemUtil.getClipeBoardContent(context));
    }

    @Test
    public void appIdIsTheMd5OfAndroidIdAndSerialOrTheTimeWhenUnknown() {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // The digest covers ANDROID_ID and the device serial, so this value holds only with
        // Robolectric's default serial.
        assertEquals("21110b88c4886ae28f786d8136ea8640", SystemUtil.getAndroidAppID());

        // "unknown" counts as no ID and gives the current time in milliseconds, which is checked
        // only as not earlier than before.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "unknown");
        long before = System.currentTimeMillis();
        assertTrue(Long.parseLong(SystemUtil.getAndroidAppID()) >= before);
    }

    @Test
    public void manifestMetaData() {
        // getId reads any meta-data key, and getCpsId gives the same CPS_ID value, which also
        // appears as cps_id in the game URL.
        assertEquals("1001", SystemUtil.getId(context, "CPS_ID"));
        assertEquals("1001", SystemUtil.getCpsId(context));
        assertEquals("http://localhost:8080/index.html", SystemUtil.getGameUrl(context));
    }

    @Test
    public void accountImageIsSavedUnderDcim() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Created up front so the saved image has a folder to land in.
        dcim.mkdirs();
        String[] saved = new String[1];
        SystemUtil.ImgTask task = new SystemUtil.ImgTask(context, R.drawable.account_bg, "player1", "secret");
        task.setListener(path -> saved[0] = path);
        // get() waits for the background work; the listener fires only once the main looper is
        // idled, so saved[0] is read after that.
        task.execute().get();
        idleMainLooper();
        File image = new File(saved[0]);
        assertEquals(dcim, image.getParentFile());
        assertTrue(image.getName().endsWith(".png") && image.length() > 0);
    }

    @Test
    public void devCodeForTest() {
        // Stored in Settings.System rather than Settings.Secure, because that is the table
        // getDevCodeForTest reads.
        Settings.System.putString(context.getContentResolver(), Settings.System.ANDROID_ID, "dev-1");
        assertEquals("dev-1", SystemUtil.getDevCodeForTest(context));
    }
}
