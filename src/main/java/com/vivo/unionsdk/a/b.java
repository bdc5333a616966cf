/*
 * Process-wide singleton that gets a channel info string and delivers it to ChannelInfoCallback
 * listeners. 驶(Context) must run first: it uses the value from m.驶(context).始() or, when that is
 * empty, waits for onReadResult. Listeners added before the read finishes wait in 式. Deliveries
 * are always posted to the main thread.
 */
package com.vivo.unionsdk.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.SendChannelInfoCommand;
import com.vivo.unionsdk.m;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.j;

import java.util.List;
import java.util.Vector;

public class b implements ChannelInfoCallback {
    private boolean channelInfoRead;
    private Handler handler;
    String 始;
    List<ChannelInfoCallback> 式;
    int 士;
    Context 驶;
    private String verifiedInfo;

    /**
     * The instance is created on the first call to 驶(), and class initialisation guarantees that
     * happens once across threads.
     */
    private static class Holder {
        private static final b INSTANCE;

        static {
            INSTANCE = new b();
        }

        private Holder() {
        }
    }

    public interface VerifyCallback {
        void 驶(int code, String msg);
    }

    private b() {
        this.士 = 0;
        this.verifiedInfo = null;
        this.handler = new Handler(Looper.getMainLooper());
        // Vector synchronises each add and size call.
        this.式 = new Vector<>();
    }

    public static b 驶() {
        return Holder.INSTANCE;
    }

    public void 驶(Context context) {
        this.驶 = context.getApplicationContext();
        this.始 = m.驶(this.驶).始();
        if (TextUtils.isEmpty(this.始)) {
            e.驶(this.驶, this);
        }
        else {
            this.channelInfoRead = true;
            this.士 = m.驶(this.驶).式();
        }
    }

    public String 始() {
        return this.始;
    }

    public void 驶(ChannelInfoCallback channelInfoCallback) {
        this.式.add(channelInfoCallback);
        // Until the read finishes the listener only waits in 式. When 士 equals 1 the stored
        // verifiedInfo is delivered; otherwise verification starts again.
        if (this.channelInfoRead) {
            if (this.士 == 1) {
                this.notifyCallbacks(this.verifiedInfo);
            }
            else {
                this.verifyChannelInfo();
            }
        }
        else {
            j.始("ChannelInfoManager", "getCpChannelInfo, wait for channel read result");
        }
    }

    @Override
    public void onReadResult(String s) {
        j.始("ChannelInfoManager", "onReadResult, need verify=" + this.式.size());
        this.channelInfoRead = true;
        this.始 = s;
        // The new value is stored through m before it is sent on, and verification runs only if
        // some listener is already waiting.
        m.驶(this.驶).始(s);
        this.callbackToApk();
        if (this.式.size() > 0) {
            this.verifyChannelInfo();
        }
    }

    private void callbackToApk() {
        if (!TextUtils.isEmpty(this.始) && !com.vivo.unionsdk.f.j.驶().示()) {
            SendChannelInfoCommand command = new SendChannelInfoCommand();
            command.setParams(this.始);
            CommandClient.getInstance().sendCommandToServer(this.驶.getPackageName(), command);
            j.始("ChannelInfoManager", "callbackToApk, channelInfo=" + this.始);
        }
    }

    private void verifyChannelInfo() {
        // An empty value is delivered to listeners as null, without calling f.驶.
        if (TextUtils.isEmpty(this.始)) {
            this.notifyCallbacks(null);
        }
        else {
            f.驶(this.驶.getPackageName(), this.始, new c(this));
        }
    }

    void notifyCallbacks(String info) {
        if (this.式.size() == 0) {
            return;
        }
        this.handler.post(new d(this, info));
    }
}
