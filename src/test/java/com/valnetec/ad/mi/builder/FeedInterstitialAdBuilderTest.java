/*
 * Checks how the feed interstitial of bid 311 picks its layout from showNum in its config. It is
 * checked first in the default orientation, then again after the device turns landscape and
 * MainActivity is built anew.
 */
package com.valnetec.ad.mi.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valnetec.ad.core.AdCoCoManager;
import com.valnetec.ad.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import demo.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class FeedInterstitialAdBuilderTest {

    private static FeedInterstitialAdBuilder start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        return (FeedInterstitialAdBuilder) AdCoCoManager.getAdCoCoBuilder("311");
    }

    /**
     * Each call changes showNum and reads the layout of a freshly got view, so the test relies on
     * getView reading showNum on every call.
     */
    private static int layoutOf(FeedInterstitialAdBuilder b, String showNum) {
        b.config.put("showNum", showNum);
        return b.getView().getSourceLayoutResId();
    }

    @Test
    public void showNumPicksTheLayoutOfTheOrientationElseARandomOne() {
        FeedInterstitialAdBuilder b = start();
        for (int n = 1; n <= 6; n++) {
            // showNum counts from 1 and the list from 0, so showNum 1 is layoutList.get(0).
            assertEquals((int) b.layoutList.get(n - 1), layoutOf(b, "" + n));
        }
        // For 7 and for an empty value only membership is asserted, since the layout is then
        // picked at random.
        assertTrue(b.layoutList.contains(layoutOf(b, "7")));
        assertTrue(b.layoutList.contains(layoutOf(b, "")));

        // A landscape main activity: the builder is inited again with it.
        RuntimeEnvironment.setQualifiers("+land");
        b = start();
        assertEquals(R.layout.coco_feed_interstitial_layout_landscape1, layoutOf(b, "2"));
        assertEquals(R.layout.coco_feed_interstitial_layout_landscape5, layoutOf(b, "6"));
        assertTrue(b.layoutListLandscape.contains(layoutOf(b, "9")));
    }
}
