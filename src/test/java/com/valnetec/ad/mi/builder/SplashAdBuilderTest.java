/*
 * Checks that showSplash calls its end callback once per call in three cases. Before consent and
 * platform init, the callback runs at once and the container stays empty. When an ad loads, it
 * runs about three seconds later and the ad's view is removed. When the load fails, it runs at
 * once.
 */
package com.valnetec.ad.mi.builder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.valnetec.ad.core.AdCoCoManager;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import demo.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashAdBuilderTest {

    @Test
    public void splashRunsOnEndOnceItEndsOrAtOnceWithoutAnAd() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SplashAdBuilder splash = (SplashAdBuilder) AdCoCoManager.getAdCoCoBuilder("100");
        FrameLayout container = new FrameLayout(activity);
        // A one-slot array, since a lambda may capture only effectively final locals.
        int[] ends = {0};
        Runnable onEnd = () -> ends[0]++;

        // before consent the ad SDK is not started
        splash.showSplash(activity, container, onEnd);
        assertEquals(1, ends[0]);
        assertEquals(0, container.getChildCount());

        AdCoCoManager.userAgree(activity);
        AdCoCoManager.getAdCoCoFactory().platformInit();
        splash.showSplash(activity, container, onEnd);
        assertEquals(1, container.getChildCount());
        // 2900 ms is short of the ad's end, and 3100 ms in total is past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(1, ends[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(2, ends[0]);
        assertEquals(0, container.getChildCount());

        // Left set; the third call must end without any idling.
        MMAdSplash.loadError = new MMAdError(-1, "no fill");
        splash.showSplash(activity, container, onEnd);
        assertEquals(3, ends[0]);
    }
}
