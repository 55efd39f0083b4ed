// Stand-in for the TalkingData analytics SDK (an analytics service, not rebuilt): only the members
// this project calls; it prints the tracked event names and keeps them in events for a run or a test
// to read.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TalkingDataSDK {
    public static final List<String> events = new ArrayList<>();

    public static void init(Context context, String appId, String channel) {
        System.out.println("TalkingData init " + appId + "," + channel);
    }

    /**
     * This stub only records the name; the TalkingData SDK reports it to its service.
     */
    public static void onEvent(String eventId) {
        events.add(eventId);
        System.out.println("TalkingData event " + eventId);
    }
}
