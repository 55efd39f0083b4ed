/*
 * Forwards reward video results and notices from the ad layer to the Cocos2d-x JavaScript side.
 * Each one becomes a call on a global JsRewardVideoCallBack object in script, which the bridge
 * evaluates.
 */
package com.valnetec.ad;

import android.app.Activity;

import com.valnetec.ad.core.context.AdCallBack;
import com.valnetec.ad.core.context.AdRewardVideoCallBack;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * Passes reward video results and event notices to the JavaScript game.
 */
public class JsRewardVideoCallBack implements AdRewardVideoCallBack, AdCallBack {

    @Override
    public void success(Activity activity) {
        Cocos2dxJavascriptJavaBridge.evalString("JsRewardVideoCallBack.success()");
    }

    @Override
    public void fail(Activity activity, String error) {
        // JSONObject.quote wraps the text in quotes and escapes quotes and backslashes, so an
        // error message arrives as one JavaScript string literal.
        Cocos2dxJavascriptJavaBridge.evalString("JsRewardVideoCallBack.fail(" + JSONObject.quote(error) + ")");
    }

    @Override
    public void handlerNotice(String notice) {
        Cocos2dxJavascriptJavaBridge.evalString("JsRewardVideoCallBack.handlerNotice(" + JSONObject.quote(notice) + ")");
    }
}
