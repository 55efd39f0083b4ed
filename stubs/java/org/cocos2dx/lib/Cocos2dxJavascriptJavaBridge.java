// Stand-in for the Cocos engine's JavaScript bridge (the engine host, not rebuilt): it takes the
// script that Java sends to the game, prints it, and keeps it for a run or a test to read.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> scripts = new ArrayList<>();

    /**
     * Cocos evaluates; this records.
     */
    public static int evalString(String script) {
        scripts.add(script);
        System.out.println("JS <- " + script);
        return 0;
    }
}
