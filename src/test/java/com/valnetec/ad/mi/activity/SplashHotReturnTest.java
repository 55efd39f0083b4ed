package com.valnetec.ad.mi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.valnetec.ad.core.AdCoCoManager;
import com.valnetec.ad.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import demo.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashHotReturnTest {

    @Test
    public void quickReturnShowsTheSplashThenClosesBackToTheGame() {
        Application app = RuntimeEnvironment.getApplication();
        // consent stored: the ad SDK starts as at such a start
        AdCoCoManager.userAgree(app);
        AdCoCoManager.getAdCoCoFactory().platformInit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop();
        main.start();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        assertNull(splash.findViewById(R.id.coco_privacy_agree));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
