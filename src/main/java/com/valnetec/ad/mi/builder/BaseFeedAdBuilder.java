/*
 * Subclasses supply the layout through getView. init adds a hidden full-size container to
 * AdCoCoFactory.adRootView and creates the feed loader for the position id. load asks for ads, and
 * the listener keeps the first ad of the returned list. show fills the view from that ad, makes
 * the container visible and registers it for impression and click notices. It then drops the ad,
 * so requrieLoad turns true. hidden empties and hides the container. The close control goes
 * through hideLogic, which hides the ad and then loads a replacement once the platform is ready.
 */
package com.valnetec.ad.mi.builder;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.ad.core.AdCoCoBuilder;
import com.valnetec.ad.core.AdCoCoFactory;
import com.valnetec.ad.core.AdCoCoManager;
import com.valnetec.ad.core.utils.AdLog;
import com.valnetec.ad.mi.R;
import com.valnetec.tj.td.TdHelper;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

/**
 * A native feed ad drawn into the project's own view (getView) inside a container of the ad root
 * view. Each loaded ad is shown once.
 */
public abstract class BaseFeedAdBuilder extends AdCoCoBuilder {
    protected FrameLayout mContainer;
    protected MMAdFeed mAdFeed;
    protected MMFeedAd mFeedAd;

    private final MMAdFeed.FeedAdListener listener = new MMAdFeed.FeedAdListener() {
        @Override
        public void onFeedAdLoaded(List<MMFeedAd> list) {
            // Only the first ad of the list is kept. A null or empty list leaves mFeedAd null, so
            // a later load pass asks again.
            if (list != null && list.size() > 0) {
                AdLog.d(LOG, "onFeedAdLoaded");
                mFeedAd = list.get(0);
            } else {
                AdLog.e(LOG, "onFeedAdLoaded:no ad");
            }
        }

        @Override
        public void onFeedAdLoadError(MMAdError error) {
            AdLog.e(LOG, "onFeedAdLoadError:" + error.toString());
        }
    };

    private final MMFeedAd.FeedAdInteractionListener interactionListener = new MMFeedAd.FeedAdInteractionListener() {
        @Override
        public void onAdShown(MMFeedAd ad) {
            TdHelper.eventTrack("show_" + adTagId);
        }

        @Override
        public void onAdClicked(MMFeedAd ad) {
            // The tag of the clicked ad is stored in AdCoCoManager.curAdTag before the click is
            // tracked.
            AdCoCoManager.curAdTag = adTagId;
            TdHelper.eventTrack("click_" + adTagId);
        }
    };

    /**
     * The view the ad is drawn into; the ad's title, description, image and close control are
     * bound by id where the view has them.
     */
    public abstract View getView();

    @Override
    public boolean requrieLoad() {
        return mFeedAd == null;
    }

    @Override
    public void init(Activity activity) {
        super.init(activity);
        // A new container in the (new) ad root view on every init.
        mContainer = new FrameLayout(activity);
        mContainer.setVisibility(View.GONE);
        // The container covers the whole root view but stays GONE until show, so it neither draws
        // nor takes touches in between.
        AdCoCoFactory.adRootView.addView(mContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mAdFeed = new MMAdFeed(activity, getAdPosID());
        mAdFeed.onCreate();
    }

    @Override
    public void load() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.setFeedActivity(activity);
        mAdFeed.load(adConfig, listener);
    }

    @Override
    public void show() {
        if (mFeedAd == null) {
            AdLog.e(LOG, "show:no ad loaded");
            return;
        }
        View view = getView();
        // Drops the previous ad's view so the container holds only one.
        mContainer.removeAllViews();
        mContainer.addView(view);
        // Each binding is skipped when getView's layout has no view with that id, so a layout may
        // leave any of them out.
        TextView title = view.findViewById(R.id.coco_feed_title);
        if (title != null) title.setText(mFeedAd.getTitle());
        TextView desc = view.findViewById(R.id.coco_feed_desc);
        if (desc != null) desc.setText(mFeedAd.getDescription());
        ImageView image = view.findViewById(R.id.coco_feed_image);
        if (image != null) image.setImageDrawable(mFeedAd.getImage());
        View close = view.findViewById(R.id.coco_feed_close);
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TdHelper.eventTrack("close_" + adTagId);
                    // hideLogic hides on the main thread and, since show cleared mFeedAd, loads
                    // the next ad when the platform is ready.
                    hideLogic();
                }
            });
        }
        mContainer.setVisibility(View.VISIBLE);
        // Links the ad's shown and clicked notices to interactionListener, which sends them to
        // TdHelper.eventTrack with the tag.
        mFeedAd.registerView(activity, mContainer, view, interactionListener);
        // Each ad is shown once; the next one is loaded after the hide.
        mFeedAd = null;
    }

    @Override
    public void hidden() {
        mContainer.removeAllViews();
        mContainer.setVisibility(View.GONE);
    }
}
