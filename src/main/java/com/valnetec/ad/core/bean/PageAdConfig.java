package com.valnetec.ad.core.bean;

import java.util.HashMap;

/**
 * One decorator of a page event: its name and its config.
 */
public class PageAdConfig {
    private String name;
    /**
     * The map is created empty and returned as it is, so callers fill it through getConfig.
     */
    private final HashMap<String, String> config = new HashMap<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public HashMap<String, String> getConfig() {
        return config;
    }

    @Override
    public String toString() {
        return "PageAdConfig{name=" + name + ", config=" + config + "}";
    }
}
