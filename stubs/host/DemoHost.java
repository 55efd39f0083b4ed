// The host's part of the demo (stands in for a phone running the app, under Robolectric): starts the
// config server replacement, then the app through its launcher, agrees to the privacy policy, reaches
// the game's main activity and fires the ad events named by -Devents=a,b,c, printing the app's log.
// Run: mvn test -Dtest=DemoHost -Devents=...
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.valnetec.ad.core.AdCoCoFactory;
import com.valnetec.ad.core.AdEventManager;
import com.valnetec.ad.core.context.AdAppContextInterface;
import com.valnetec.ad.mi.R;
import com.valnetec.ad.mi.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DemoHost {

    @BeforeClass
    public static void start() throws Exception {
        ShadowLog.stream = System.out;
        ConfigServer.start(18765, System.getProperty("configServerDir"));
    }

    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 500) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    @Test
    public void run() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("HOST: launcher started, agreeing to the privacy policy");
        splash.findViewById(R.id.coco_privacy_agree).performClick();
        idle(4000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("HOST: splash ended, starting " + next.getComponent().getClassName());
        Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        for (int i = 0; i < 100 && AdAppContextInterface.configInit < 2; i++) {
            idle(100);
        }
        idle(6000);
        for (String event : System.getProperty("events", "").split(",")) {
            if (!event.isEmpty()) {
                System.out.println("HOST: handlerAd(" + event + ")");
                AdEventManager.handlerAd(event);
                idle(1000);
            }
        }
        System.out.println("HOST: configInit=" + AdAppContextInterface.configInit
                + ", ad root views=" + AdCoCoFactory.adRootView.getChildCount());
    }
}
