/*
 * Checks the SDK banner of bid 200 and the template ad of bid 250 in one loop. Each must be not
 * ready before its load and ready after it. Its view is found and clicked by its text in the
 * factory's ad root view, must be gone from there after hideLogic, and the builder must then be
 * ready again. The analytics list must hold one show, click and close per ad, in order.
 */
package com.valnetec.ad.mi.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tendcloud.tenddata.TalkingDataSDK;
import com.valnetec.ad.core.AdCoCoBuilder;
import com.valnetec.ad.core.AdCoCoFactory;
import com.valnetec.ad.core.AdCoCoManager;
import com.valnetec.ad.core.context.AdAppContextInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import demo.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SdkViewAdTest {

    @Test
    public void bannerAndTemplateShowInTheAdRootViewAndHide() {
        AdAppContextInterface.appConfig.put("tdAppId", "td");
        AdCoCoManager.userAgree(Robolectric.buildActivity(MainActivity.class).setup().get());
        AdCoCoManager.getAdCoCoFactory().platformInit();
        for (String[] ad : new String[][]{{"200", "Banner ad"}, {"250", "Template ad"}}) {
            AdCoCoBuilder builder = AdCoCoManager.getAdCoCoBuilder(ad[0]);
            builder.setAdTag("t" + ad[0]);
            assertFalse(builder.ready());
            builder.load();
            assertTrue(builder.ready());
            builder.showLogic();
            // The second showLogic must add no second show event, as the list at the end shows.
            builder.showLogic();
            View view = find(AdCoCoFactory.adRootView, ad[1]);
            view.performClick();
            builder.hideLogic();
            assertEquals(null, find(AdCoCoFactory.adRootView, ad[1]));
            // hiding loads the next ad
            assertTrue(builder.ready());
        }
        assertEquals(Arrays.asList("show_t200", "click_t200", "close_t200", "show_t250", "click_t250", "close_t250"),
                TalkingDataSDK.events);
    }

    /**
     * Depth-first search for the first TextView whose text equals word, checking each view before
     * its children. It returns null if there is none, which the hide assert expects.
     */
    private static View find(View view, String word) {
        if (view instanceof TextView && word.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) return found;
            }
        }
        return null;
    }
}
