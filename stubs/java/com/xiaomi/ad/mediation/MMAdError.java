// Stand-in for Xiaomi's ad SDK (an ad service, not rebuilt): an error reported by a load or a show.
package com.xiaomi.ad.mediation;

public class MMAdError {
    public final int errorCode;
    public final String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "MMAdError{" + errorCode + "," + errorMessage + "}";
    }
}
