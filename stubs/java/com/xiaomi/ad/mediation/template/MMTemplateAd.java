// Stand-in for Xiaomi's ad SDK (an ad service, not rebuilt): a loaded template ad. showAd puts a
// plain view into the load's container and reports it shown (a click on it reports a click);
// destroy removes it.
package com.xiaomi.ad.mediation.template;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MMTemplateAd {
    private final ViewGroup container;
    private TextView view;

    MMTemplateAd(ViewGroup container) {
        this.container = container;
    }

    public void showAd(final TemplateAdInteractionListener listener) {
        view = new TextView(container.getContext());
        view.setText("Template ad");
        view.setBackgroundColor(Color.rgb(120, 220, 120));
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

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClicked();
    }
}
