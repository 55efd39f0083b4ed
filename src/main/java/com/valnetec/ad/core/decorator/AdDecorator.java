/*
 * Behaviour tied to an event: entry starts it with a config, and exit stops it.
 */
package com.valnetec.ad.core.decorator;

import com.valnetec.ad.core.bean.PageAdEvent;

import java.util.Map;

public interface AdDecorator {
    String getName();

    void entry(Map<String, String> config, PageAdEvent event);

    void exit();
}
