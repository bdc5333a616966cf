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
    private boolean 示;
    private Handler 藞;
    String 始;
    List 式;
    int 士;
    Context 驶;
    private String 藛;

    private static class a {
        private static final b 驶;

        static {
            驶 = new b();
        }

        private a() {
        }
    }

    public interface b_2 {
        void 驶(int code, String msg);
    }

    private b() {
        super();
        this.士 = 0;
        this.藛 = null;
        this.藞 = new Handler(Looper.getMainLooper());
        this.式 = new Vector();
    }

    public static b 驶() {
        return a.驶;
    }

    public void 驶(Context context) {
        this.驶 = context.getApplicationContext();
        this.始 = m.驶(this.驶).始();
        if (TextUtils.isEmpty(this.始)) {
            e.驶(this.驶, this);
        }
        else {
            this.示 = true;
            this.士 = m.驶(this.驶).式();
        }
    }

    public String 始() {
        return this.始;
    }

    public void 驶(ChannelInfoCallback channelInfoCallback) {
        this.式.add(channelInfoCallback);
        if (this.示) {
            if (this.士 == 1) {
                this.notifyCallbacks(this.藛);
            }
            else {
                this.示();
            }
        }
        else {
            j.始("ChannelInfoManager", "getCpChannelInfo, wait for channel read result");
        }
    }

    @Override
    public void onReadResult(String s) {
        j.始("ChannelInfoManager", "onReadResult, need verify=" + this.式.size());
        this.示 = true;
        this.始 = s;
        m.驶(this.驶).始(s);
        this.式();
        if (this.式.size() > 0) {
            this.示();
        }
    }

    private void 式() {
        if (!TextUtils.isEmpty(this.始) && !com.vivo.unionsdk.f.j.驶().示()) {
            SendChannelInfoCommand command = new SendChannelInfoCommand();
            command.setParams(this.始);
            CommandClient.getInstance().sendCommandToServer(this.驶.getPackageName(), command);
            j.始("ChannelInfoManager", "callbackToApk, channelInfo=" + this.始);
        }
    }

    private void 示() {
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
        this.藞.post(new d(this, info));
    }
}
