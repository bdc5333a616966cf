/*
 * Static helpers for device and app information, manifest metadata and clipboard writes. They also
 * draw two lines of text onto a drawable resource and save the result as a PNG. Version lookups
 * use the application context from MyApplication, while the metadata and clipboard helpers use the
 * context passed in. ImgTask does the drawing and saving off the main thread and hands the saved
 * path to an optional IImgSaveLisener on the main thread.
 */
package com.ralvenor.huanling.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.ralvenor.huanling.application.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class SystemUtil {

    /**
     * 设备型号
     */
    public static String getSystemModel() {
        // Removes every space from the model name, so "AB 12 Pro" becomes "AB12Pro".
        return Build.MODEL.replaceAll(" ", "");
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 手机系统版本
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getAppVersionCode() {
        // Stays 0 if the package lookup throws, so callers get 0 instead of an exception.
        int versionCode = 0;
        try {
            Context context = MyApplication.getAppContext();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            Log.e("LYG-VersionInfo", "Exception", e);
        }
        return versionCode;
    }

    public static String getAppVersionName() {
        String versionName = "1.0.0";
        try {
            Context context = MyApplication.getAppContext();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            Log.e("LYG-VersionInfo", "Exception", e);
        }
        return versionName;
    }

    public static void setClipeBoardContent(Context context, String content) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the primary clip with plain text under the label "Label".
        ClipData myClip = ClipData.newPlainText("Label", content);
        manager.setPrimaryClip(myClip);
    }

    public static String getClipeBoardContent(Context context) {
        return "";
    }

    public static String getAndroidAppID() {
        // Builds an id from ANDROID_ID followed by Build.SERIAL and hashes it with toMD5 into 32
        // hex characters. When the combined string is empty or equals "unknownunknown", the
        // current time in milliseconds is used instead, and that value changes from call to call.
        String gid = "";
        Context context = MyApplication.getAppContext();
        gid += Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID); // 硬件id
        gid += Build.SERIAL; // 序列号
        if (TextUtils.isEmpty(gid) || "unknownunknown".equals(gid)) {
            gid = String.valueOf(System.currentTimeMillis());
        } else {
            gid = toMD5(gid);
        }
        return gid;
    }

    private static String toMD5(String string) {
        byte[] hash;
        try {
            // MD5 gives 16 bytes, which the loop below turns into 32 hex characters.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // The fallback gives a time-based value instead of a hash, as getAndroidAppID does.
            return String.valueOf(System.currentTimeMillis());
        }

        StringBuilder hex = new StringBuilder();
        for (byte aHash : hash) {
            // Pads small values so each byte takes exactly two characters: 0x0A gives "0a", and -1
            // masks to 255, giving "ff".
            if ((aHash & 0xFF) < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(aHash & 0xFF));
        }
        return hex.toString();
    }

    public static String getCpuName() {
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr);
            try {
                String text = "";
                String[] array;
                while ((text = br.readLine()) != null) {
                    // Uses the first line that contains "Hardware" and returns the text between
                    // its first and second colon, leading space included, so "Hardware\t: XYZ"
                    // gives " XYZ".
                    if (text.contains("Hardware")) {
                        array = text.split(":");
                        // "Hardware:" splits to a single element because split drops trailing
                        // empty strings, so this case returns null.
                        if (array.length == 1)
                            return null;
                        return array[1];
                    }
                }
            } finally {
                br.close();
            }
        } catch (IOException e) {
            return null;
        }
        // This is also reached when no line mentions Hardware.
        return null;
    }

    public static String getId(Context context, String meteKey) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Returns the metadata value as text; only a failed package lookup falls through to
            // the empty string.
            return String.valueOf(appInfo.metaData.get(meteKey));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getCpsId(Context context) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Same lookup as getId with the fixed key CPS_ID; loadWebUrl sends the result as
            // cps_id.
            return String.valueOf(appInfo.metaData.get("CPS_ID"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getGameUrl(Context context) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Reads the GAME_URL key, which WebViewActivity parses as the base URL of the game
            // page.
            return String.valueOf(appInfo.metaData.get("GAME_URL"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String drawTextToBitmap(Context gContext, int gResId, String writeText1, String writeText2) {
        Resources resources = gContext.getResources();
        // Offsets and text size are given in dp and scaled by density. At density 2.0 the text is
        // 40 px, and the two lines start at (240, 320) and (240, 480).
        float scale = resources.getDisplayMetrics().density;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, gResId);
        Bitmap.Config bitmapConfig = bitmap.getConfig();
        // set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        bitmap = bitmap.copy(bitmapConfig, true);

        Canvas canvas = new Canvas(bitmap);
        // new antialised Paint
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // text color - black
        paint.setColor(Color.BLACK);
        // text size in pixels
        paint.setTextSize((int) (20 * scale));
        paint.setDither(true); //获取跟清晰的图像采样
        paint.setFilterBitmap(true);//过滤一些
        // draw text at fixed offsets on the Canvas
        Rect bounds = new Rect();
        paint.getTextBounds(writeText1, 0, writeText1.length(), bounds);
        float x = 120 * scale;
        float y = 160 * scale;
        canvas.drawText(writeText1, x, y, paint);

        paint.getTextBounds(writeText2, 0, writeText2.length(), bounds);
        y = 240 * scale;
        canvas.drawText(writeText2, x, y, paint);
        // Returns the saved file's path, or null when saving fails.
        return saveBitmap(bitmap);
    }

    public static String saveBitmap(Bitmap bitmap) {
        Random r = new Random();
        // The name joins the current milliseconds and a random number from 0 to 999 with no
        // separator, so 123 and 42 give DCIM/12342.png.
        String sPath = String.format("%s%s%d%d%s", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(), File.separator, System.currentTimeMillis(), r.nextInt(1000), ".png");
        File file = new File(sPath);
        try {
            // createNewFile returns false without an error when the file exists, and the stream
            // then truncates and overwrites it.
            file.createNewFile();
            FileOutputStream stream = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
            } finally {
                // Closing in finally releases the file handle even if compress or flush throws,
                // and that IOException then reaches the outer catch.
                stream.close();
            }
            return sPath;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Receives the path from ImgTask, or null when saving failed.
     */
    public interface IImgSaveLisener {
        void savePath(String path);
    }

    //在后台线程绘制图片并保存
    public static class ImgTask extends AsyncTask<Integer, String, String> {
        private Context context;
        private int gResId;
        private String acc;
        private String pwd;
        private IImgSaveLisener lisener;

        public void setListener(IImgSaveLisener lisener) {
            this.lisener = lisener;
        }

        public ImgTask(Context gContext, int gResId, String acc, String pwd) {
            this.context = gContext;
            this.gResId = gResId;
            this.acc = acc;
            this.pwd = pwd;
        }

        @Override
        protected String doInBackground(Integer... params) {
            // Runs on the AsyncTask worker thread, so decoding, drawing and writing the file all
            // happen off the main thread.
            return drawTextToBitmap(context, gResId, acc, pwd);
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread. With no listener set the path is dropped, so call
            // setListener before execute to receive it.
            if (null != lisener)
                lisener.savePath(s);
        }
    }


    public static String getDevCodeForTest(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
    }

}
