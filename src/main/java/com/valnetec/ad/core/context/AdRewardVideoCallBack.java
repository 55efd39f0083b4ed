/*
 * Outcome of a reward video: success, or failure with an error text.
 */
package com.valnetec.ad.core.context;

import android.app.Activity;

public interface AdRewardVideoCallBack {
    void success(Activity activity);

    void fail(Activity activity, String error);
}
