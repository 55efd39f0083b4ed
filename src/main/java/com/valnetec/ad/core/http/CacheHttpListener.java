package com.valnetec.ad.core.http;

import com.valnetec.ad.core.context.AdCache;

/**
 * Hears an SDKHttp post: the reply saved for its method first, then the server's reply or failure.
 */
public abstract class CacheHttpListener {
    /**
     * AdCache key of a method's saved reply: this prefix and the method.
     */
    public static final String CACHE_PREFIX = "http_cache_";

    /**
     * Returns null when nothing was saved for the method; cache then receives null.
     */
    public static String getCacheData(String method) {
        return AdCache.get().getString(CACHE_PREFIX + method, null);
    }

    /**
     * Called before the request, with the saved reply or null.
     */
    public abstract void cache(String result);

    public abstract void success(String result);

    public abstract void fail(int statusCode, String errorMsg);
}
