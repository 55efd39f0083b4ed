/*
 * Builds a feed-style interstitial view by inflating one of six layout resources, with a second
 * set of six used when the activity is in landscape. getView calls getLayoutIndex, which picks the
 * list by orientation and reads a 1-based showNum from config. When that value is missing or out
 * of range, getLayoutIndex falls back to a random index. The chosen list is kept in showList so
 * that getView indexes the same list the index was computed for.
 */
package com.valnetec.ad.mi.builder;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;

import com.valnetec.ad.core.utils.AdConfig;
import com.valnetec.ad.core.utils.Utils;
import com.valnetec.ad.mi.R;

import java.util.Arrays;
import java.util.List;

public class FeedInterstitialAdBuilder extends BaseFeedAdBuilder {
    protected List<Integer> showList;
    private int showNum = -1;
    protected List<Integer> layoutList;
    protected List<Integer> layoutListLandscape;

    {
        // Both lists hold six layouts, so a configured showNum of 1 to 6 is valid in either
        // orientation.
        layoutList = Arrays.asList(
                R.layout.coco_feed_interstitial_layout,
                R.layout.coco_feed_interstitial_layout1,
                R.layout.coco_feed_interstitial_layout2,
                R.layout.coco_feed_interstitial_layout3,
                R.layout.coco_feed_interstitial_layout4,
                R.layout.coco_feed_interstitial_layout5
        );
        layoutListLandscape = Arrays.asList(
                R.layout.coco_feed_interstitial_layout_landscape,
                R.layout.coco_feed_interstitial_layout_landscape1,
                R.layout.coco_feed_interstitial_layout_landscape2,
                R.layout.coco_feed_interstitial_layout_landscape3,
                R.layout.coco_feed_interstitial_layout_landscape4,
                R.layout.coco_feed_interstitial_layout_landscape5
        );
    }

    private int getLayoutIndex() {
        if (activity != null && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showList = layoutListLandscape;
        } else {
            showList = layoutList;
        }
        // Read again on each call; with no showNum entry, the default of -1 sends selection to the
        // random branch.
        showNum = AdConfig.intValue(config, "showNum", -1);
        int layoutNum = showList.size();
        int i;
        // showNum is 1-based; -1 or any other value out of range picks a random layout
        if (showNum > 0 && showNum <= layoutNum) {
            // Example: showNum 3 gives index 2, which is coco_feed_interstitial_layout2 in
            // portrait or its landscape counterpart.
            i = showNum - 1;
        } else {
            i = Utils.randomInt(layoutNum);
        }
        return i;
    }

    @Override
    public View getView() {
        int layoutIndex = getLayoutIndex();
        // showList must already be set, which getLayoutIndex does just above; inflating with a
        // null parent means the root's layout_ attributes are not applied until the caller
        // attaches the view.
        View view = LayoutInflater.from(activity).inflate(showList.get(layoutIndex), null);
        return view;
    }

    @Override
    public String setBid() {
        return "311";
    }

    @Override
    public void defaultSet() {

    }

}
