package com.valnetec.common.extend;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a value and tells each observer the old and the new value when it is set.
 */
public class LiveData<T> {
    private T value;
    private final List<Observe<T>> observers = new ArrayList<>();

    public void observe(Observe<T> observe) {
        observers.add(observe);
    }

    /**
     * Observers are told even when the new value equals the old; the first set passes null as the
     * old value.
     */
    public void setValue(T newValue) {
        T oldValue = value;
        value = newValue;
        for (Observe<T> observe : observers) {
            observe.onChanged(oldValue, newValue);
        }
    }

    public interface Observe<T> {
        void onChanged(T oldValue, T newValue);
    }
}
