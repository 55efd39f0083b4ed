/*
 * Base class for a platform-specific setup: subclasses supply the platform init, the app context
 * interface, the ad builders and the decorators, and AdCoCoManager.init calls these in order.
 * Static state shared with the lifecycle callbacks holds the registered builders, the main
 * activity class name, the current main activity and two full-screen overlay layouts.
 * createAdRootView lays the overlays over the main activity's content and initializes every
 * builder with that activity. It can also add a privacy-agreement label and start ad loading once
 * the config is ready. resetRootView clears this state when the activity is destroyed.
 */
package com.valnetec.ad.core;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valnetec.ad.core.context.AdAppContextInterface;
import com.valnetec.ad.core.decorator.AdDecorator;
import com.valnetec.ad.core.utils.AdConfig;
import com.valnetec.ad.core.utils.AdLog;
import com.valnetec.tj.YyManager;

import java.util.HashMap;
import java.util.Map;

public abstract class AdCoCoFactory {
    /**
     * 广告构造器集合
     */
    public static Map<String, AdCoCoBuilder> adCoCoBuilderMap = new HashMap();

    /**
     * 主界面类名
     */
    public static String mainActivityClass = "demo.MainActivity";

    /**
     * Top overlay holding ad views and the privacy label; it is null until createAdRootView runs
     * and again after resetRootView.
     */
    public static FrameLayout adRootView;
    /**
     * Added before adRootView, so it sits beneath it in the activity's content.
     */
    public static FrameLayout otherRootView;
    /**
     * The activity the overlays were built for; a different instance forces a rebuild.
     */
    public static Activity mainActivity;
    public static String KEY_UMENG_APP_KEY = "umengAppKey";

    /**
     * Bound to the main looper, so work posted through it runs on the UI thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Initializes YyManager only when the stored user agreement is true; the key comes from the
     * app config and is null when absent.
     */
    public void initYy() {
        if (AdCoCoManager.isUserAgree(AdCoCoManager.context)) {
            String umengAppKey = AdConfig.value(AdAppContextInterface.appConfig, KEY_UMENG_APP_KEY, null);
            YyManager.init(AdCoCoManager.context, AdCoCoManager.sdk_id, umengAppKey);
        }
    }

    /**
     * Keyed by getBid(), so a second builder with the same id replaces the first; null is logged
     * and ignored.
     */
    public static final void registerAdCoCoBuilder(AdCoCoBuilder builder) {
        if (builder != null) {
            adCoCoBuilderMap.put(builder.getBid(), builder);
        } else {
            AdLog.e(AdCoCoFactory.class, "register AdCoCoBuilder error, input param is null");
        }
    }

    /**
     * Returns null, after logging, when mainActivityClass names no loadable class.
     */
    public static Class<?> getMainActivity() {
        Class<?> mainActivityClazz = null;
        try {
            mainActivityClazz = Class.forName(AdCoCoFactory.mainActivityClass);
        } catch (ClassNotFoundException e) {
            AdLog.e(AdCoCoFactory.class, e.getMessage());
        }
        return mainActivityClazz;
    }


    public static void createAdRootView(Activity activity) {
        // Rebuilds when no overlay exists or the activity is a new instance, as after recreation;
        // otherwise the existing views are kept and only the stored reference is refreshed.
        if (adRootView == null || activity != AdCoCoFactory.mainActivity) {
            AdLog.d(AdCoCoFactory.class, "create adRootView!");
            FrameLayout.LayoutParams adFlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

            otherRootView = new FrameLayout(activity);
            otherRootView.setLayoutParams(adFlp);
            activity.addContentView(otherRootView, adFlp);

            adRootView = new FrameLayout(activity);
            adRootView.setLayoutParams(adFlp);
            userPrivacyAgreement(activity, adRootView);
            activity.addContentView(adRootView, adFlp);

            // Every registered builder is initialized against the new activity each time the
            // overlay is rebuilt.
            for (AdCoCoBuilder builder : adCoCoBuilderMap.values()) {
                builder.init(activity);
            }

            // Ad loading starts here only once configInit exceeds 1; prepareLoadAdData starts its
            // thread at most once.
            if (AdAppContextInterface.configInit > 1) {
                AdCoCoManager.prepareLoadAdData();
            }
        }

        AdCoCoFactory.mainActivity = activity;
    }

    /**
     * 用户协议
     *
     * @param activity
     * @param adRootView
     */
    protected static void userPrivacyAgreement(final Activity activity, FrameLayout adRootView) {
        // The label is added only when privacy_agreement_switch is true in the config; it defaults
        // to false.
        boolean isOpen = AdConfig.booleanValue(AdAppContextInterface.appConfig, "privacy_agreement_switch", false);
        if (!isOpen) {
            return;
        }
        TextView button = new TextView(activity);
        button.setText("用户隐私协议");
        button.setTextColor(Color.GREEN);
        button.setTextSize(12);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Position comes from the config, with defaults of left-bottom gravity, a 260-pixel bottom
        // margin and a 10-pixel left margin.
        flp.gravity = AdConfig.intValue(AdAppContextInterface.appConfig, "privacy_agreement_pos_gravity", Gravity.LEFT | Gravity.BOTTOM);
        flp.bottomMargin = AdConfig.intValue(AdAppContextInterface.appConfig, "privacy_agreement_pos_bottom", 260);
        flp.leftMargin = AdConfig.intValue(AdAppContextInterface.appConfig, "privacy_agreement_pos_left", 10);
        flp.topMargin = AdConfig.intValue(AdAppContextInterface.appConfig, "privacy_agreement_pos_top", 0);
        flp.rightMargin = AdConfig.intValue(AdAppContextInterface.appConfig, "privacy_agreement_pos_right", 0);
        button.setLayoutParams(flp);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdCoCoManager.appContextInterface != null) {
                    AdCoCoManager.appContextInterface.clickPrivacyAgreement(activity);
                }
            }
        });
        adRootView.addView(button);
    }


    /**
     * Called when the main activity is destroyed; the next createAdRootView then rebuilds
     * unconditionally because adRootView is null.
     */
    public static void resetRootView() {
        adRootView = null;
        otherRootView = null;
        mainActivity = null;
    }

    /**
     * Called by AdCoCoManager.init after platformInit has run and the app context interface has
     * been registered.
     */
    public abstract void registerAllAdBuilder();

    /**
     * 注册装饰器到事件管理器
     *
     * @param decorator
     */
    public void registerAdDecorator(AdDecorator decorator) {
        // Shares one name-keyed map with the built-in decorators; since AdCoCoManager.init
        // registers the built-ins first, a decorator with the same name replaces the built-in one.
        if (decorator != null) {
            AdEventManager.getEventDecoratorList().put(decorator.getName(), decorator);
        }
    }

    public abstract void registerAdDecoratorAll();

    /**
     * Called first in AdCoCoManager.init, before the app context interface is registered.
     */
    public abstract void platformInit();

    public abstract boolean platformOk();

    /**
     * 广告配置
     *
     * @return
     */
    public abstract AdAppContextInterface configAdAppContextInterface();
}
