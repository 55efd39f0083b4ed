package com.valnetec.ad.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.valnetec.ad.mi.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import demo.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AdActivityLifecycleCallbacksTest {

    @Test
    public void quickReturnToTheGameShowsTheSplash() {
        AdCoCoManager.getAdCoCoBuilder("100").config.put("hot_run_splash_delay_time", "2000");
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // the first start is no return
        assertNull(shadowOf(app).getNextStartedActivity());

        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        main.start();
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        main.resume().pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        main.start();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
