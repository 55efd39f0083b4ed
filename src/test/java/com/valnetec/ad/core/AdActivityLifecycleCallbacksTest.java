/*
 * Drives the main activity through stop and restart to check what happens on a return. A return
 * inside the splash builder's delay starts SplashActivity, which finishes by itself without
 * starting anything else. A return after the delay starts no splash. With app_restart_switch 0
 * nothing else happens; with 1 the app relaunches in a new cleared task and the main activity
 * finishes.
 */
package com.valnetec.ad.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.valnetec.ad.core.context.AdAppContextInterface;
import com.valnetec.ad.mi.R;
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
    public void quickReturnShowsTheSplashAndALongAbsenceRestartsTheApp() throws Exception {
        // The splash builder's delay is 1000; the later sleeps of 1100 put those returns just past
        // it.
        AdCoCoManager.getAdCoCoBuilder("100").config.put("hot_run_splash_delay_time", "1000");
        Application app = RuntimeEnvironment.getApplication();
        // consent stored: the ad SDK starts as at such a start
        AdCoCoManager.userAgree(app);
        AdCoCoManager.getAdCoCoFactory().platformInit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // the first start is no return
        assertNull(shadowOf(app).getNextStartedActivity());

        main.pause().stop();
        main.restart();
        // This restart comes right after the stop, inside the delay, so a splash start is
        // expected.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        // With consent stored, the splash shows no privacy agree control.
        assertNull(splash.get().findViewById(R.id.coco_privacy_agree));
        assertFalse(splash.get().isFinishing());
        // The looper is run 4 s ahead; by then the splash must have finished without starting
        // another activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(splash.get().isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        splash.pause().stop().destroy();

        // back after the delay: no splash, and with app_restart_switch 0 no restart
        AdAppContextInterface.appConfig.put("app_restart_duration", "0");
        AdAppContextInterface.appConfig.put("app_restart_switch", "0");
        // Resume first, so the activity goes through a full visible-to-stopped cycle again.
        main.resume().pause().stop();
        // A real sleep of 1100 puts this return past the 1000 delay.
        Thread.sleep(1100);
        main.restart();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(main.get().isFinishing());

        AdAppContextInterface.appConfig.put("app_restart_switch", "1");
        main.resume().pause().stop();
        Thread.sleep(1100);
        main.restart();
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Only the two task flags are masked, so other flags on the launch intent don't affect the
        // check.
        assertEquals(flags, shadowOf(app).getNextStartedActivity().getFlags() & flags);
        assertTrue(main.get().isFinishing());
    }
}
