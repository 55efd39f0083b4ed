/*
 * Loads the ad configuration and applies it to shared static state. The constructor first replays
 * any cached reply synchronously. run() then loads plugins and posts a "config" request; its
 * listener reapplies the config only when the server text differs from what cache() delivered.
 * dataHandler parses the text, stores it in appJson, and fills three things in order: the app
 * config map, the per-bid builders and the page events. It then starts ad preloading if a main
 * activity is registered. AdAppContextInterface.configInit records how far loading got: 2 after a
 * non-empty cache, 3 after a non-empty server reply, and 4 after a non-empty local asset.
 */
package com.valnetec.ad.core;

import android.content.res.AssetManager;
import android.util.Log;

import com.valnetec.ad.core.bean.PageAdConfig;
import com.valnetec.ad.core.bean.PageAdEvent;
import com.valnetec.ad.core.context.AdAppContextInterface;
import com.valnetec.ad.core.http.CacheHttpListener;
import com.valnetec.ad.core.http.SDKHttp;
import com.valnetec.ad.core.utils.AdLog;
import com.valnetec.ad.core.utils.Utils;
import com.valnetec.common.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 加载配置文档
 */
public class AdLoadConfigThread extends Thread {
    public static final Class LOG = AdLoadConfigThread.class;
    public static final String METHOD = "config";
    /**
     * Holds the inner "data" object of the config most recently parsed, whether it came from the
     * cache, the server or a local file; it is replaced on each parse that gets that far.
     */
    public static JSONObject appJson;

    /**
     * Receives SDKHttp callbacks and keeps the text passed to cache(), so that success() can skip
     * re-parsing a server reply identical to it.
     */
    private final CacheHttpListener cacheHttpListener = new CacheHttpListener() {
        private String result;

        @Override
        public void cache(String result) {
            // This is remembered even when empty, and an empty or null value never equals a
            // non-empty reply, so a reply arriving after an empty cache is always parsed.
            this.result = result;
            if (StringUtils.isNotEmpty(result)) {
                AdAppContextInterface.configInit = 2;
            }
        }

        @Override
        public void success(String result) {
            Log.d("coco-", "AdLoadConfigThread success：" + result);
            // An empty reply falls to the else branch, where new JSONObject throws and only a log
            // line results.
            if (StringUtils.isNotEmpty(result) && result.equals(this.result)) {
                AdLog.d(AdLoadConfigThread.LOG, "缓存数据和服务器返回数据相同，不做更新！");
            } else {
                Log.d("coco-配置", "success调用");
                try {
                    // The reply nests as data.xm_ad_config; that object is passed with cache=false
                    // so dataHandler does not unwrap it a second time.
                    JSONObject json = new JSONObject(result);
                    JSONObject data = json.getJSONObject("data");
                    JSONObject xm_ad_config = data.getJSONObject("xm_ad_config");
                    Log.d("coco-配置", "获取data:" + xm_ad_config.toString());
                    dataHandler(false, xm_ad_config.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    AdLog.e(AdLoadConfigThread.LOG, "success数据初始化失败，数据解析时异常。");
                }
            }
            // configInit becomes 3 for any non-empty reply, including one that matched the cache
            // or failed to parse.
            if (StringUtils.isNotEmpty(result)) {
                AdAppContextInterface.configInit = 3;
            }
        }

        @Override
        public void fail(int statusCode, String errorMsg) {
            // A failure only logs; configInit and appJson keep whatever the cache left.
            AdLog.e(AdLoadConfigThread.LOG, "服务器异常:" + statusCode + "," + errorMsg);
        }
    };

    /**
     * 数据处理
     *
     * @param cache  是否为缓存数据
     * @param result 数据
     */
    private void dataHandler(boolean cache, String result) {
        // Empty or null input changes no state at all.
        if (StringUtils.isNotEmpty(result)) {
            Log.d("coco配置", "dataHandler,cache= " + cache);
            Log.d("coco配置", "处理配置,result= " + result);
            try {
                JSONObject json = new JSONObject(result);
                if (cache) {
                    // The cache holds the whole server reply, as success() gets it.
                    json = json.getJSONObject("data").getJSONObject("xm_ad_config");
                }
                appJson = json;
                // The unwrapped config must itself hold a "data" object with config, builder and
                // events; if it does not, the exception leaves appJson on the outer object and
                // applies nothing else.
                JSONObject data = json.getJSONObject("data");
                appJson = data;
                // A JSONException in any of these three steps skips the remaining steps and the
                // preload below; initAppConfig also refreshes the server debug settings.
                initAppConfig(data);
                initBuilder(data);
                initEvents(data);
                Log.d("coco配置", "cache" + cache + " result= " + result);
                AdLog.d(LOG, "数据初始化完成111,使用缓存？" + cache + ";数据完成后，主界面实例:" + AdCoCoFactory.mainActivity);
                // Without a registered main activity, the config is only stored and no ads are
                // preloaded here.
                if (AdCoCoFactory.mainActivity != null) {
                    AdCoCoManager.prepareLoadAdData();
                }
                AdLog.d(LOG, "page events:" + AdEventManager.getEvents().toString());
            } catch (Exception e) {
                e.printStackTrace();
                AdLog.e(LOG, "数据初始化失败，数据解析时异常。");
            }
        }
    }

    /**
     * 基本配置
     */
    private void initAppConfig(JSONObject data) throws JSONException {
        // Entries under "config" are copied into the shared appConfig map; initServerDebugConfig
        // runs even when that key is absent.
        if (data.has("config")) {
            JSONObject config = data.getJSONObject("config");//基本配置信息
            Utils.jsonToMap(AdAppContextInterface.appConfig, config);
        }
        AdLog.initServerDebugConfig();
    }

    /**
     * 复制广告样式
     */
    private AdCoCoBuilder copyBuilder(JSONObject json) {
        // Builds a new instance of the same class as the builder registered under "copy", using
        // its public no-argument constructor, gives it this entry's bid and registers it. For
        // example, {"bid":"b2","copy":"b1"} with b1 of class X yields a new X with bid "b2". The
        // result is null when there is no "copy", the source is not found or reflection fails.
        AdCoCoBuilder result = null;
        try {
            if (json.has("copy")) {
                String sourceBid = json.getString("copy");
                AdCoCoBuilder builder = AdCoCoManager.getAdCoCoBuilder(sourceBid);
                if (builder != null) {
                    AdCoCoBuilder newBuilder = builder.getClass().getConstructor().newInstance();
                    newBuilder.bid = json.getString("bid");
                    AdCoCoFactory.registerAdCoCoBuilder(newBuilder);
                    result = newBuilder;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.e(LOG, "copy builder error:" + e.getMessage());
        }
        return result;
    }

    /**
     * 广告样式
     */
    private void initBuilder(JSONObject data) throws JSONException {
        // Each entry updates the existing builder for its bid, or a copy made from another
        // builder. Entries that resolve to neither are skipped silently, while a missing "bid" key
        // throws and ends the whole load.
        if (data.has("builder")) {
            JSONArray builders = data.getJSONArray("builder");
            for (int i = 0; i < builders.length(); i++) {
                JSONObject obj = builders.getJSONObject(i);
                String bid = obj.getString("bid");
                if (!StringUtils.isEmpty(bid)) {
                    AdCoCoBuilder builder = AdCoCoManager.getAdCoCoBuilder(bid);
                    if (builder == null) {
                        builder = copyBuilder(obj);
                    }
                    if (builder != null) {
                        if (obj.has("name")) {
                            builder.setName(obj.getString("name"));
                        }
                        if (obj.has("config")) {
                            // Server values are copied into the builder's own config map.
                            Utils.jsonToMap(builder.config, obj.getJSONObject("config"));//基本配置信息
                        }
                        if (obj.has("attention_id")) {
                            builder.setAttentionId(obj.getString("attention_id"));
                        }
                        if (obj.has("scumbag")) {
                            HashMap<String, String> scumbag = new HashMap<>();
                            Utils.jsonToMap(scumbag, obj.getJSONObject("scumbag"));
                            builder.setScumbagConfig(scumbag);
                        }
                    }
                }
            }
        } else {
            AdLog.e(LOG, "服务器返回结果中没有builder相关配置");
        }
    }

    /**
     * 操作事件配置
     */
    private void initEvents(JSONObject data) throws JSONException {
        // Each entry becomes a PageAdEvent registered with AdEventManager. "name" and "decorators"
        // are required, and each decorator needs "name" and "config"; a missing one throws and
        // stops the remaining events.
        if (data.has("events")) {
            JSONArray events = data.getJSONArray("events");
            for (int i = 0; i < events.length(); i++) {
                JSONObject eventConf = events.getJSONObject(i);
                PageAdEvent pageEvent = new PageAdEvent();
                pageEvent.setName(eventConf.getString("name"));
                if (eventConf.has("handler_notice")) {
                    pageEvent.setHandlerNotice(eventConf.getString("handler_notice"));
                }
                if (eventConf.has("attention_id")) {
                    pageEvent.setAttentionId(eventConf.getString("attention_id"));
                }
                if (eventConf.has("scumbag")) {
                    HashMap<String, String> scumbag = new HashMap<>();
                    Utils.jsonToMap(scumbag, eventConf.getJSONObject("scumbag"));
                    pageEvent.setScumbagConfig(scumbag);
                }

                JSONArray decorators = eventConf.getJSONArray("decorators");
                List<PageAdConfig> list = new ArrayList<>();
                for (int j = 0; j < decorators.length(); j++) {
                    JSONObject decoratorConf = decorators.getJSONObject(j);
                    PageAdConfig pageConf = new PageAdConfig();
                    pageConf.setName(decoratorConf.getString("name"));
                    Utils.jsonToMap(pageConf.getConfig(), decoratorConf.getJSONObject("config"));
                    list.add(pageConf);
                }
                pageEvent.setDecorators(list);
                AdEventManager.configPageEvent(pageEvent);
            }
        } else {
            AdLog.e(LOG, "服务器返回结果中没有events相关配置");
        }
    }

    /**
     * This runs on the caller's thread, so cached config is in place before start(); the network
     * fetch happens only in run().
     */
    public AdLoadConfigThread() {
        super();
        String cache = CacheHttpListener.getCacheData(METHOD);
        if (StringUtils.isNotEmpty(cache)) {
            Log.d("coco-配置", "缓存调用dataHandler");
            dataHandler(true, cache);
        }
    }

    @Override
    public void run() {
        // Plugins load on this worker thread before the request is sent.
        AdUpgradeManager.loadPlugin();
        // The request body is an empty JSON object, and replies arrive at cacheHttpListener.
        SDKHttp.post(METHOD, new JSONObject(), cacheHttpListener);
    }

    /**
     * 读取本地配置
     */
    public void LocalJson(String fileName) throws JSONException {
        Log.d("coco配置", "执行LocalJson方法：" + fileName);
        StringBuilder builder = new StringBuilder();
        // Requires AdCoCoManager.context to be set before this is called.
        AssetManager assetManager = AdCoCoManager.context.getAssets(); //获得assets资源管理器
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName), StandardCharsets.UTF_8));
            String line;
            // Lines are joined without separators, which JSON tolerates. After an IOException the
            // builder may hold partial or no text, and empty text is ignored by dataHandler.
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
            Log.d("coco配置", "本地配置：" + builder);
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The asset must have the same shape as the unwrapped server config, with a top-level
        // "data" object.
        dataHandler(false, builder + "");
        // configInit becomes 4 whenever any text was read, even if parsing failed.
        if (StringUtils.isNotEmpty(builder + "")) {
            AdAppContextInterface.configInit = 4;
        }
    }

}
