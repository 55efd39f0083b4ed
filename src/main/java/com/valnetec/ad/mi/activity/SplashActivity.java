package com.valnetec.ad.mi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.valnetec.ad.core.AdCoCoBuilder;
import com.valnetec.ad.core.AdCoCoFactory;
import com.valnetec.ad.core.AdCoCoManager;
import com.valnetec.ad.core.utils.AdConfig;
import com.valnetec.ad.mi.MiAppContextInterface;
import com.valnetec.ad.mi.builder.SplashAdBuilder;

/**
 * The launcher: the privacy policy until the user agrees, then the splash ad and the age hint; after
 * the splash it opens the main activity, or on a hot return (the main activity is up) just closes.
 */
public class SplashActivity extends Activity {
    private FrameLayout root;
    private FrameLayout splashContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new FrameLayout(this);
        // The splash gets its own container, so the age hint and the policy stay above it.
        splashContainer = new FrameLayout(this);
        root.addView(splashContainer);
        setContentView(root);

        // With earlier consent, only initYy runs here before the splash; the policy path also
        // calls platformInit.
        if (AdCoCoManager.isUserAgree(this)) {
            AdCoCoManager.getAdCoCoFactory().initYy();
            showSplash();
        } else {
            PrivacyPolicyHelper.show(this, root, new Runnable() {
                @Override
                public void run() {
                    showSplash();
                }
            });
        }
    }

    private void showSplash() {
        ((MiAppContextInterface) AdCoCoManager.appContextInterface).ageHintShow(this, root);
        Runnable onEnd = new Runnable() {
            @Override
            public void run() {
                next();
            }
        };
        // The switch defaults to true, even when no builder is registered under "100". When the
        // switch is on, this builder must be a SplashAdBuilder.
        AdCoCoBuilder builder = AdCoCoManager.getAdCoCoBuilder("100");
        if (AdConfig.booleanValue(builder, "splash_ad_switch", true)) {
            ((SplashAdBuilder) builder).showSplash(this, splashContainer, onEnd);
        } else {
            // With the splash switched off, next runs at once.
            onEnd.run();
        }
    }

    private void next() {
        // The main activity is started only when none is up, so a hot return does not stack a
        // second one.
        if (AdCoCoFactory.mainActivity == null) {
            startActivity(new Intent(this, AdCoCoFactory.getMainActivity()));
        }
        // The launcher finishes in both cases, so it never stays in the back stack.
        finish();
    }
}
