/*
 * Tests b, which reads channel info, caches it through m, sends it with CommandClient and answers
 * queued ChannelInfoCallbacks on the main looper. As the classes are defined here, e reads the
 * package's zip comment, f accepts any info and CommandClient only logs, so a log line is the
 * proof of sending.
 */
package com.vivo.unionsdk.a;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Context;
import android.content.ContextWrapper;

import com.vivo.unionsdk.m;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.lang.reflect.Constructor;
import java.util.*;
import java.util.zip.*;

@RunWith(RobolectricTestRunner.class)
public class ChannelInfoManagerTest {
    b manager;
    final List<String> results = new ArrayList<>();

    // a new b each test, as at the app's start
    @Before
    public void newManager() throws Exception {
        Constructor<b> constructor = b.class.getDeclaredConstructor();
        // setAccessible lets the test call the constructor whatever its access.
        constructor.setAccessible(true);
        manager = constructor.newInstance();
    }

    // the installed package, with its channel comment
    static Context installedWith(String channelInfo) throws Exception {
        // A one-entry zip whose archive comment is the channel info; a null comment reads back as
        // null.
        File apk = File.createTempFile("base", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.setComment(channelInfo);
        }
        // getApplicationContext returns this wrapper, so code that switches to the application
        // context still sees the temp package.
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public String getPackageCodePath() {
                return apk.getPath();
            }
        };
    }

    static boolean sent(String channelInfo) {
        // CommandClient logs lines ending in a space and the params, so a suffix match finds a
        // send.
        return ShadowLog.getLogsForTag("CommandClient").stream().anyMatch(log -> log.msg.endsWith(" " + channelInfo));
    }

    @Test
    public void initReadsThePackageCachesAndSendsTheInfo() throws Exception {
        Context context = installedWith("channel=vivo01");
        manager.驶(context);
        assertEquals("channel=vivo01", manager.始());
        assertEquals("channel=vivo01", m.驶(context).始());
        assertTrue(sent("channel=vivo01"));

        // Registered after the read, the callback is still answered later on the main looper, not
        // during registration.
        manager.驶(results::add);
        assertTrue(results.isEmpty());
        idleMainLooper();
        assertEquals(Arrays.asList("channel=vivo01"), results);
    }

    @Test
    public void initTakesTheCachedInfo() throws Exception {
        Context context = installedWith("channel=package");
        m.驶(context).始("channel=cached");
        manager.驶(context);
        assertEquals("channel=cached", manager.始());
        // Info that is already cached is taken as it is and not sent again.
        assertFalse(sent("channel=cached"));
    }

    @Test
    public void callbacksQueuedBeforeTheReadGetTheInfoOnce() throws Exception {
        manager.驶(results::add);
        manager.驶(results::add);
        manager.驶(installedWith("channel=vivo02"));
        idleMainLooper();
        assertEquals(Arrays.asList("channel=vivo02", "channel=vivo02"), results);

        // The queue was cleared after the first delivery, so a second result reaches no earlier
        // callback.
        manager.onReadResult("channel=vivo03");
        idleMainLooper();
        assertEquals(2, results.size());
    }

    @Test
    public void noChannelInfoGivesNull() throws Exception {
        manager.驶(results::add);
        manager.驶(installedWith(null));
        idleMainLooper();
        // No comment gives null info, which still passes verification and reaches each callback as
        // null.
        assertEquals(Arrays.asList((String) null), results);
    }
}
