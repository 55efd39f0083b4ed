// Stand-in for Xiaomi's ad SDK (an ad service, not rebuilt): one native feed ad, its texts and a
// plain solid image; registerView reports the ad shown at once and a click on the click view.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public class MMFeedAd {

    public String getTitle() {
        return "Feed ad";
    }

    public String getDescription() {
        return "A native feed ad";
    }

    public Drawable getImage() {
        return new ColorDrawable(Color.rgb(70, 130, 180));
    }

    public void registerView(Context context, ViewGroup container, View clickView, final FeedAdInteractionListener listener) {
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(MMFeedAd.this);
            }
        });
        listener.onAdShown(this);
    }

    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);
    }
}
