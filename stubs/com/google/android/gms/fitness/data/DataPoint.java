// Plain stand-in for Google Fit (not served; it needs the Google Play services app): nothing is
// recorded or stored, and every request fails.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public class DataPoint {

    public DataPoint setTimeInterval(long start, long end, TimeUnit unit) {
        return this;
    }

    public DataPoint setIntValues(int... values) {
        return this;
    }

    public DataPoint setFloatValues(float... values) {
        return this;
    }

    public Value getValue(Field field) {
        return new Value();
    }

    public static class Value {
        private float value;

        public void setFloat(float value) {
            this.value = value;
        }

        public float asFloat() {
            return value;
        }
    }
}
