/*
 * One-method hook that receives a text notice from the ad layer.
 */
package com.valnetec.ad.core.context;

public interface AdCallBack {
    void handlerNotice(String notice);
}
