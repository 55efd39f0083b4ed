/*
 * Supplies the Xiaomi-specific app hooks used by the AdCoCo framework. It opens the splash screen
 * when the switch in builder "100" allows it, and reads the hot-restart splash delay from the same
 * builder. When the main activity is created, it logs in to the Xiaomi game center and then starts
 * TdHelper. Any login result other than success or one ignored code ends the process. Its other
 * hooks show the privacy policy in the factory's root view, name "400" as the reward-video builder
 * and overlay an age-rating badge. Config reads use appConfig, a static field inherited from the
 * base class.
 */
package com.valnetec.ad.mi;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valnetec.ad.core.AdCoCoFactory;
import com.valnetec.ad.core.AdCoCoManager;
import com.valnetec.ad.core.context.AdAppContextInterface;
import com.valnetec.ad.core.context.AdScumbag;
import com.valnetec.ad.core.utils.AdConfig;
import com.valnetec.ad.core.utils.AdLog;
import com.valnetec.ad.mi.activity.PrivacyPolicyHelper;
import com.valnetec.ad.mi.activity.SplashActivity;
import com.valnetec.common.FastInvoke;
import com.valnetec.common.StringUtils;
import com.valnetec.tj.td.TdHelper;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class MiAppContextInterface extends AdAppContextInterface {
    private static final Class LOG = MiAppContextInterface.class;

    @Override
    public void showSplashActivity(Activity activity) {
        // A missing switch counts as true, so the splash shows unless the switch is explicitly
        // off.
        if (AdConfig.booleanValue(AdCoCoManager.getAdCoCoBuilder("100"), "splash_ad_switch", true)) {
            Intent intent = new Intent(activity.getApplicationContext(), SplashActivity.class);
            activity.startActivity(intent);
            // 覆盖切换效果
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void setHotRunSplashAdInterval(FastInvoke adFastRunAction) {
        String delayTime = AdCoCoManager.getAdCoCoBuilderConfig("100", "hot_run_splash_delay_time");
        if (StringUtils.isNotEmpty(delayTime)) {
            // Null or empty leaves the action's existing delay. A non-numeric value makes
            // Integer.valueOf throw NumberFormatException.
            adFastRunAction.setDelayTime(Integer.valueOf(delayTime));
        }
    }

    /**
     * Static, so it reads the inherited static appConfig without an instance. A false
     * "app_platform_login" value skips login entirely.
     */
    public static void loginMiPlatform(final Activity activity) {

        try {
            if (!AdConfig.booleanValue(appConfig, "app_platform_login", true)) {
                return;
            }
            // Tells the platform the user has agreed before login starts.
            MiCommplatform.getInstance().onUserAgreed(activity);
            MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {

                @Override
                public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                    switch (code) {
                        // Code 0 is the success path; it only logs the session and uid.
                        case 0:
                            String session = accountInfo.getSessionId();
                            String uid = accountInfo.getUid();
                            AdLog.d(LOG, "MiCommplatform login success.code:" + code
                                    + ",session:" + session + ",uid:" + uid);
                            break;
                        // This code leaves the app running and logs nothing.
                        case -18006:
                            // 此状态不做处理
                            break;

                        // Any other code finishes the activity, kills the process and then calls
                        // System.exit.
                        default:
                            AdLog.e(LOG, "MiCommplatform login failed.errorCode:" + code);
                            activity.finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                            break;
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            AdLog.e(LOG, e.getMessage());
        }

    }

    @Override
    public void onMainActivityCreate(Activity activity) {
        // Login is started before TdHelper, but login finishes asynchronously, so TdHelper is not
        // waiting on it.
        loginMiPlatform(activity);
        TdHelper.initTd(activity);
    }

    @Override
    public void onMainActivityBackground(Activity activity) {

    }

    @Override
    public void onMainActivityFront(Activity activity) {

    }

    @Override
    public void clickPrivacyAgreement(Activity activity) {
        // Passes the factory's static root view as the view the privacy policy is shown in.
        PrivacyPolicyHelper.show(activity, AdCoCoFactory.adRootView);
    }

    @Override
    public AdScumbag initAdScumbag() {
        return new MiAdScumbag();
    }

    @Override
    public String getRewardVideoBuilderID() {
        return "400";
    }

    public void ageHintShow(Activity activity, FrameLayout v) {

        // Adds a new ImageView each time it is called, so repeated calls stack badges in v.
        if (!AdConfig.booleanValue(appConfig, "age_hint_switch", true)) {
            return;
        }

        ImageView ageIv = new ImageView(activity);

        // Missing config gives "8+". Values other than "8+", "12+" and "16+" also fall back to the
        // 8+ image.
        String ageCode = AdConfig.value(appConfig, "age_hint_age", "8+");
        switch (ageCode) {
            case "8+":
                Glide.with(activity).load(R.drawable.age_8).into(ageIv);
                break;
            case "12+":
                Glide.with(activity).load(R.drawable.age_12).into(ageIv);
                break;
            case "16+":
                Glide.with(activity).load(R.drawable.age_16).into(ageIv);
                break;
            default:
                Glide.with(activity).load(R.drawable.age_8).into(ageIv);
                break;
        }


        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Positioned with the privacy-agreement position keys. With none set, it sits at the left
        // bottom, with margins of 10 px on the left and 260 px at the bottom.
        flp.gravity = AdConfig.intValue(appConfig, "privacy_agreement_pos_gravity", Gravity.LEFT | Gravity.BOTTOM);
        flp.bottomMargin = AdConfig.intValue(appConfig, "privacy_agreement_pos_bottom", 260);
        flp.leftMargin = AdConfig.intValue(appConfig, "privacy_agreement_pos_left", 10);
        flp.topMargin = AdConfig.intValue(appConfig, "privacy_agreement_pos_top", 0);
        flp.rightMargin = AdConfig.intValue(appConfig, "privacy_agreement_pos_right", 0);
        ageIv.setLayoutParams(flp);


        v.addView(ageIv);


    }
}
