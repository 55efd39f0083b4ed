package com.valnetec.ad.mi.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.valnetec.ad.core.AdCoCoFactory;
import com.valnetec.ad.core.AdCoCoManager;
import com.valnetec.ad.mi.R;

/**
 * The privacy policy, shown over a view with an agree button.
 */
public class PrivacyPolicyHelper {

    public static void show(Activity activity, FrameLayout parent) {
        show(activity, parent, null);
    }

    /**
     * Agreeing stores the consent, starts the ad SDK and the analytics, closes the policy and then
     * runs onAgree (when given).
     */
    public static void show(final Activity activity, final FrameLayout parent, final Runnable onAgree) {
        // attachToRoot is false, so the view is added once, below, with the parent's layout
        // params.
        final View view = LayoutInflater.from(activity).inflate(R.layout.coco_privacy, parent, false);
        view.findViewById(R.id.coco_privacy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is stored before the SDK and the analytics start. getAdCoCoFactory must
                // not return null here, or the next line throws.
                AdCoCoManager.userAgree(activity);
                AdCoCoFactory factory = AdCoCoManager.getAdCoCoFactory();
                factory.platformInit();
                factory.initYy();
                // The policy is removed before onAgree runs, so whatever onAgree shows is not
                // covered by it.
                parent.removeView(view);
                if (onAgree != null) {
                    onAgree.run();
                }
            }
        });
        parent.addView(view);
    }
}
