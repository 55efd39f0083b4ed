/*
 * Sets up the ad library once at application start: it sets the game ID, logs the Mi credentials,
 * initialises the manager with a Mi factory, then registers a reward-video callback.
 */
package demo;

import android.app.Application;
import android.util.Log;

import com.valnetec.ad.JsRewardVideoCallBack;
import com.valnetec.ad.core.AdCoCoManager;
import com.valnetec.ad.mi.MiAdCoCoFactory;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        AdCoCoManager.setGameId("xm", "YOUR_GAME_ID", "1.0.0");
        Log.d("coco-", "java.MyApplication onCreate:" + "YOUR_MI_APP_ID" + "," + "YOUR_MI_APP_KEY");
        AdCoCoManager.init(this,"YOUR_APP_KEY", new MiAdCoCoFactory("YOUR_MI_APP_ID", "YOUR_MI_APP_KEY"));
        // This runs after init, so the callback is registered with a manager that has already been
        // initialised.
        AdCoCoManager.registerRewardVideoCallBack(new JsRewardVideoCallBack());
    }

}
