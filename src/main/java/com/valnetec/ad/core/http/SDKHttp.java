/*
 * post first hands the listener the reply saved for the method. It then adds the method and the
 * app ids to params, sends them as a JSON POST and passes on the outcome. A non-empty 200 reply is
 * saved under CACHE_PREFIX plus the method and then given to success. Any other status, an empty
 * body or an exception goes to fail. The call blocks until the server answers or times out, so
 * Android requires it to run off the main thread.
 */
package com.valnetec.ad.core.http;

import com.valnetec.ad.core.AdApi;
import com.valnetec.ad.core.AdCoCoManager;
import com.valnetec.ad.core.context.AdCache;
import com.valnetec.common.StringUtils;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts to the config gate (AdApi.API_GATE, or the JVM property coco.api.gate), on the calling
 * thread.
 */
public class SDKHttp {

    public static void post(String method, JSONObject params, CacheHttpListener listener) {
        // Called first every time, with null when nothing has been saved, so the listener can act
        // on the old reply before the network answers.
        listener.cache(CacheHttpListener.getCacheData(method));
        // Stays 0 when the request fails before a response code is read, so fail then receives
        // status 0.
        int status = 0;
        try {
            // These keys go into the caller's own params object and overwrite any keys of the same
            // name.
            params.put("method", method);
            params.put("gameId", AdCoCoManager.gameId);
            params.put("platformMark", AdCoCoManager.platformMark);
            params.put("sdk_id", AdCoCoManager.sdk_id);
            params.put("configVersion", AdCoCoManager.configVersion);
            HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("coco.api.gate", AdApi.API_GATE)).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(params.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            status = conn.getResponseCode();
            StringBuilder result = new StringBuilder();
            if (status == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8));
                String line;
                while ((line = in.readLine()) != null) {
                    result.append(line);
                }
                in.close();
            }
            // Reached by a 200 with an empty body or by any non-200 status, whose body is never
            // read. fail then gets the server's status line message.
            if (StringUtils.isEmpty(result.toString())) {
                listener.fail(status, conn.getResponseMessage());
            } else {
                // commit writes synchronously, so the reply is stored before success runs.
                AdCache.get().edit().putString(CacheHttpListener.CACHE_PREFIX + method, result.toString()).commit();
                listener.success(result.toString());
            }
        } catch (Exception e) {
            listener.fail(status, e.toString());
        }
    }
}
