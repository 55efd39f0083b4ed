/*
 * Checks the custom-skip feed banner of bid 240. It must be ready after a load, and showLogic must
 * put its visible container in the factory's ad root view, with a feed view holding the title and
 * an image. A click on the close view must empty and hide the container once the main looper has
 * run. The analytics list must then contain the show, click and close events for the tag.
 */
package com.valnetec.ad.mi.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.ad.core.AdCoCoFactory;
import com.valnetec.ad.core.AdCoCoManager;
import com.valnetec.ad.core.context.AdAppContextInterface;
import com.valnetec.ad.mi.R;

import com.tendcloud.tenddata.TalkingDataSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import demo.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class FeedAdBuilderTest {

    @Test
    public void feedBannerShowsInTheAdRootAndItsSkipHidesIt() {
        AdAppContextInterface.appConfig.put("tdAppId", "td");
        Robolectric.buildActivity(MainActivity.class).setup();
        FeedCustomSkipBanner banner = (FeedCustomSkipBanner) AdCoCoManager.getAdCoCoBuilder("240");
        // Set on the field before load; t240 is the suffix of the analytics events checked at the
        // end.
        banner.adTagId = "t240";
        banner.load();
        assertTrue(banner.ready());
        banner.showLogic();
        assertSame(AdCoCoFactory.adRootView, banner.mContainer.getParent());
        assertEquals(View.VISIBLE, banner.mContainer.getVisibility());
        View view = banner.mContainer.getChildAt(0);
        assertEquals("Feed ad", ((TextView) view.findViewById(R.id.coco_feed_title)).getText().toString());
        assertNotNull(((ImageView) view.findViewById(R.id.coco_feed_image)).getDrawable());
        // This click on the feed view yields click_t240.
        view.performClick();

        view.findViewById(R.id.coco_feed_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, banner.mContainer.getChildCount());
        assertEquals(View.GONE, banner.mContainer.getVisibility());
        assertTrue(TalkingDataSDK.events.containsAll(Arrays.asList("show_t240", "click_t240", "close_t240")));
    }
}
