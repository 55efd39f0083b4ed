// Stand-in for Xiaomi's ad SDK (an ad service, not rebuilt): the splash ad, loaded and shown in one
// go. It puts a plain view into the config's container and reports it shown (a click on it reports
// a click); 3000 ms later (posted to the main looper) it removes the view and reports it dismissed.
// A test may set loadError to have the load report that error instead.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    public static MMAdError loadError;

    public MMAdSplash(Context context, String posId) {
    }

    public void load(MMAdConfig config, final SplashAdInteractionListener listener) {
        if (loadError != null) {
            listener.onError(loadError);
            return;
        }
        final ViewGroup container = config.getContainer();
        final TextView view = new TextView(container.getContext());
        view.setText("Splash ad");
        view.setBackgroundColor(Color.rgb(255, 200, 60));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                container.removeView(view);
                listener.onAdDismissed();
            }
        }, 3000);
    }

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdSkip();

        void onAdDismissed();

        void onError(MMAdError error);
    }
}
