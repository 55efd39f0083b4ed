/*
 * Tracks when the app moves between foreground and background, and drives ad behaviour from those
 * moves. A counter of started-minus-stopped activities marks the app coming to the foreground when
 * it reaches 1 and going to the background when it returns to 0. On return it notifies
 * AdCoCoManager.appContextInterface and may restart the app after a long absence. It may also show
 * a splash when the main activity comes back warm, and it tracks a return event for the last ad
 * tag. Through AdCoCoFactory, the main activity gets its ad overlay built on start and cleared on
 * destroy.
 */
package com.valnetec.ad.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.valnetec.ad.core.context.AdAppContextInterface;
import com.valnetec.ad.core.utils.AdConfig;
import com.valnetec.common.ApkUtils;
import com.valnetec.common.FastInvoke;
import com.valnetec.tj.td.TdHelper;

public class AdActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private static final Class LOG = AdActivityLifecycleCallbacks.class;

    /**
     * Becomes true only when the main activity is the last one stopped, so the first cold launch
     * never takes the splash path.
     */
    private boolean isHot = false;
    private int activityStartCount = 0;
    /**
     * Time the app last went to the background; it starts at construction time, so the first
     * foreground check measures from when the callbacks were registered.
     */
    private Long leaveTime = System.currentTimeMillis();

    /**
     * Its last invoke time is stamped when the main activity goes to the background, and its
     * isFast() result gates the splash on return.
     */
    private final FastInvoke fastInvoke = new FastInvoke(5000);

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Exceptions are printed and swallowed, so a failing ad hook does not escape the lifecycle
        // callback.
        try {
            if (isMainActivity(activity)) {
                if (AdCoCoManager.appContextInterface != null) {
                    AdCoCoManager.appContextInterface.setHotRunSplashAdInterval(fastInvoke);
                }

                AdCoCoManager.appContextInterface.onMainActivityCreate(activity);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches only when the fully qualified component class name equals
     * AdCoCoFactory.mainActivityClass exactly.
     */
    private boolean isMainActivity(Activity activity) {
        String className = activity.getComponentName().getClassName();
        return className.equals(AdCoCoFactory.mainActivityClass);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            if (isMainActivity(activity)) {
                AdCoCoFactory.createAdRootView(activity);
            }

            // The pre-increment means only the move from zero to one started activity counts as
            // returning to the foreground; switching between the app's own activities keeps the
            // count above zero.
            if (++activityStartCount == 1) {

                if (AdCoCoManager.appContextInterface != null) {
                    AdCoCoManager.appContextInterface.onMainActivityFront(activity);
                }

                AdAppContextInterface.isFront = true;
                isRestartApp(activity);

                if (fastInvoke.isFast() && (isMainActivity(activity)) && isHot) {
                    if (AdCoCoManager.appContextInterface != null) {
                        AdCoCoManager.appContextInterface.showSplashActivity(activity);
                    }
                }

                // The tag is cleared after tracking, so each return is reported once per tag.
                if (!AdCoCoManager.curAdTag.isEmpty()) {
                    TdHelper.eventTrack("backtogame_" + AdCoCoManager.curAdTag);
                    AdCoCoManager.curAdTag = "";
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts when the switch is 1 (the default) and the time away exceeds the duration in
     * minutes; with the default 30, being away 31 minutes gives 1,860,000 ms, which is over
     * 1,800,000, so the app restarts.
     */
    private void isRestartApp(Activity activity) {
        long awayTime = System.currentTimeMillis() - leaveTime;
        Integer isSwitch = AdConfig.intValue(AdAppContextInterface.appConfig, "app_restart_switch", 1);
        Long duration = AdConfig.longValue(AdAppContextInterface.appConfig, "app_restart_duration", 30L);
        if ((isSwitch == 1) && (awayTime > (duration * 60 * 1000))) {
            ApkUtils.restartApp(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        try {
            // Mirrors the start count: reaching zero means no activity of the app is started any
            // more.
            if (--activityStartCount == 0) {
                if (AdCoCoManager.appContextInterface != null) {
                    AdCoCoManager.appContextInterface.onMainActivityBackground(activity);
                }

                leaveTime = System.currentTimeMillis();
                AdAppContextInterface.isFront = false;

                // isHot and the timestamp are set only when the main activity is the last one
                // stopped.
                if (isMainActivity(activity)) {
                    isHot = true;
                    fastInvoke.setLastInvokeTime(System.currentTimeMillis());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clearing the static views makes the next start of the main activity rebuild the overlay
        // instead of reusing views of a destroyed activity.
        if (isMainActivity(activity)) {
            AdCoCoFactory.resetRootView();
        }
    }
}
