package com.valnetec.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

public class ApkUtils {
    /**
     * The last answer of isApkInDebug; the debug log follows it.
     */
    public static boolean debug = false;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static boolean isApkInDebug(Context context) {
        // With a null context the last answer stands, false before any check.
        if (context != null) {
            debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        return debug;
    }

    /**
     * Starts the app's launcher activity in a new task and closes the current one.
     */
    public static void restartApp(Activity activity) {
        // Null when the package has no launcher activity; then the current activity only closes.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            // CLEAR_TASK works only together with NEW_TASK; it removes the old activities of the
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static void runMainThread(RunMain runMain) {
        runMainThread(runMain, 0);
    }

    /**
     * Runs at once when already on the main thread with no delay, else posts to it.
     */
    public static void runMainThread(final RunMain runMain, long delayMs) {
        // A delay or a call from another thread always goes through the handler, so the code runs
        // later on the main looper.
        if (delayMs <= 0 && Looper.myLooper() == Looper.getMainLooper()) {
            runMain.run();
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runMain.run();
            }
        }, Math.max(delayMs, 0));
    }

    public interface RunMain {
        void run();
    }
}
