package com.valnetec.common;

/**
 * Tells whether less than the delay has passed since the last invoke.
 */
public class FastInvoke {
    private long delayTime;
    private long lastInvokeTime = 0;

    public FastInvoke(long delayTime) {
        this.delayTime = delayTime;
    }

    public boolean isFast() {
        // Checking records nothing; callers must set the time. While it is still 0, the gap is the
        // whole epoch time.
        return System.currentTimeMillis() - lastInvokeTime < delayTime;
    }

    public void setLastInvokeTime(long lastInvokeTime) {
        this.lastInvokeTime = lastInvokeTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }
}
