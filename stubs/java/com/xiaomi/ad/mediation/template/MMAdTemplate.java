// Stand-in for Xiaomi's ad SDK (an ad service, not rebuilt): the template ad loader; a load hands
// back an ad at once.
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdTemplate {

    public MMAdTemplate(Context context, String posId) {
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        listener.onTemplateAdLoaded(new MMTemplateAd(config.getContainer()));
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(MMTemplateAd ad);

        void onTemplateAdLoadError(MMAdError error);
    }
}
