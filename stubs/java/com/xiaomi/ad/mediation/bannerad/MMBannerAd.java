// Stand-in for Xiaomi's ad SDK (an ad service, not rebuilt): a loaded banner. show puts a plain
// view into the load's container and reports it shown (a click on it reports a click); destroy
// removes it.
package com.xiaomi.ad.mediation.bannerad;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MMBannerAd {
    private final ViewGroup container;
    private TextView view;

    MMBannerAd(ViewGroup container) {
        this.container = container;
    }

    public void show(final AdBannerActionListener listener) {
        view = new TextView(container.getContext());
        view.setText("Banner ad");
        view.setBackgroundColor(Color.rgb(80, 160, 255));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        container.addView(view);
        listener.onAdShow();
    }

    public void destroy() {
        container.removeView(view);
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();
    }
}
