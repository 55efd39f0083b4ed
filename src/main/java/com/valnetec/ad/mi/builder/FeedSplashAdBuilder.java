/*
 * Builds a splash view from a fixed layout, fills any icon, version and app name views from the
 * package manager, and runs a once-per-second countdown on the skip label. The countdown task is
 * scheduled on one static Timer shared by all instances and posts each tick to the main thread. It
 * calls hidden once the configured skip_time is reached, while tapping the skip label calls
 * hideLogic instead. hidden cancels the task and clears skipView, so a tick already posted to the
 * main thread no longer writes to the label.
 */
package com.valnetec.ad.mi.builder;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.ad.core.utils.AdConfig;
import com.valnetec.ad.mi.R;
import com.valnetec.common.ApkUtils;

import java.util.Timer;
import java.util.TimerTask;

public class FeedSplashAdBuilder extends BaseFeedAdBuilder implements View.OnClickListener {
    protected TextView skipView;
    /**
     * Static, so one background thread serves every splash builder; only individual tasks are
     * cancelled, because cancelling the Timer itself would reject all later schedules.
     */
    private static final Timer timer = new Timer();
    private TimerTask showTask;

    // 根据包名获取程序图标
    public static Bitmap getBitmap(Context context) {
        PackageManager pm = null;
        ApplicationInfo applicationInfo = null;
        try {
            pm = context.getApplicationContext().getPackageManager();
            applicationInfo = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        Drawable drawable = pm.getApplicationIcon(applicationInfo);
        return ((BitmapDrawable) drawable).getBitmap();
    }

    public static Drawable getDrawable(Context context) {
        PackageManager pm = null;
        ApplicationInfo applicationInfo = null;
        try {
            pm = context.getApplicationContext().getPackageManager();
            applicationInfo = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return pm.getApplicationIcon(applicationInfo);
    }

    /**
     * Returns an empty string when the lookup fails.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public View getView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.coco_feed_splash, null);
        // Each lookup is null-checked, so a layout without that id still inflates and just skips
        // that field; skipView also decides whether the countdown runs at all.
        skipView = view.findViewById(R.id.coco_splash_skip);
        ImageView appIcon = view.findViewById(R.id.app_icon);
        if (appIcon != null) {
            appIcon.setImageDrawable(getDrawable(activity));
        }
        TextView version = view.findViewById(R.id.app_version);
        if (version != null) {
            version.setText(getVersionName(activity));
        }
        TextView appName = view.findViewById(R.id.app_name);
        if (appName != null) {
            appName.setText(ApkUtils.getAppName(activity));
        }
        if (skipView != null) {
            // Cancels a countdown left from an earlier getView, so two tasks never tick the same
            // label.
            if (showTask != null) showTask.cancel();
            showTask = new TimerTask() {
                // Fixed when the task is created, with a default of 5. Example: with 5, the first
                // tick shows 跳过5s, and ticks step down to 跳过0s on the sixth tick, where c equals 5
                // and hidden runs.
                final int time = AdConfig.intValue(config, "skip_time", 5);
                int c = 0;

                @Override
                public void run() {
                    ApkUtils.runMainThread(new ApkUtils.RunMain() {
                        @Override
                        public void run() {
                            if (skipView != null) skipView.setText("跳过" + (time - c) + "s");
                            if (c >= time) {
                                hidden();
                            }
                            // Incremented after the check, so the label reaches 0s before hidden
                            // is called.
                            c += 1;
                        }
                    });

                }
            };
            skipView.setOnClickListener(this);
            // A zero delay shows the first label immediately, and the task then repeats every 1000
            // ms.
            timer.schedule(showTask, 0, 1000);
        }
        // mContainer is not declared here; bringing it to the front keeps the splash above its
        // sibling views.
        mContainer.bringToFront();
        return view;
    }

    @Override
    public void hidden() {
        if (showTask != null) showTask.cancel();
        // Cleared so that a tick already posted to the main thread skips its setText.
        skipView = null;
        super.hidden();
    }

    @Override
    public void onClick(View v) {
        hideLogic();
    }

    @Override
    public String setBid() {
        return "110";
    }

    @Override
    public void defaultSet() {

    }
}
