package demo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * The game's screen; the ad layer adds its root views over it when it starts.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty frame, so the ad root views can be laid over it.
        setContentView(new FrameLayout(this));
    }
}
