/*
 * Checks that the feed splash of bid 110, with skip_time 2, counts its skip text down from 2 s to
 * 0 s and then empties its container. A TextWatcher records each text change.
 */
package com.valnetec.ad.mi.builder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

import com.valnetec.ad.core.AdCoCoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import demo.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class FeedSplashAdBuilderTest {

    @Test
    public void feedSplashCountsDownAndHidesAfterSkipTime() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        FeedSplashAdBuilder splash = (FeedSplashAdBuilder) AdCoCoManager.getAdCoCoBuilder("110");
        splash.config.put("skip_time", "2");
        splash.load();
        splash.showLogic();
        final List<String> seen = new ArrayList<>();
        // Added after showLogic, so only text changes from then on are recorded.
        splash.skipView.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                seen.add(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // The countdown ticks on a Timer thread and posts each tick to the main looper.
        for (int i = 0; i < 60 && splash.mContainer.getChildCount() > 0; i++) {
            // The real sleep lets the Timer thread tick, and idle then runs what it posted, since
            // the main looper here runs posted tasks only when the test idles it. The loop runs at
            // most 60 rounds, about 6 s.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("跳过2s", "跳过1s", "跳过0s"), seen);
        assertEquals(0, splash.mContainer.getChildCount());
    }
}
