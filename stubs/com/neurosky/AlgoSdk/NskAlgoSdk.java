// Plain stand-in for NeuroSky's ECG algorithm SDK (vendor library behind a licence, not served).
// NskAlgoInit checks the licence key and refuses every key, so the SDK stays uninitialised and the
// ECG screen runs up to that check.
package com.neurosky.AlgoSdk;

public class NskAlgoSdk {

    /** The code NskAlgoInit returns for a licence key it does not accept. */
    public static final int NSK_ALGO_RET_INVALID_LICENSE = -5;

    public interface OnSignalQualityListener {
        void onSignalQuality(int level);

        void onOverallSignalQuality(int level);
    }

    public interface OnECGAlgoIndexListener {
        void onECGAlgoIndex(int type, int value);
    }

    private static boolean initialised;

    public static int NskAlgoInit(int algorithms, String storageDir, String license) {
        initialised = false;
        return NSK_ALGO_RET_INVALID_LICENSE;
    }

    public static int NskAlgoUninit() {
        initialised = false;
        return 0;
    }

    public static NskAlgoProfile[] NskAlgoProfiles() {
        return new NskAlgoProfile[0];
    }

    public static boolean NskAlgoProfileUpdate(NskAlgoProfile profile) {
        return initialised;
    }

    public static boolean NskAlgoProfileActive(int userId) {
        return initialised;
    }

    public static boolean NskAlgoProfileSetBaseline(int userId, int algorithm, byte[] baseline) {
        return initialised;
    }

    public void setOnSignalQualityListener(OnSignalQualityListener listener) {
    }

    public void setOnECGAlgoIndexListener(OnECGAlgoIndexListener listener) {
    }

    public boolean setBaudRate(int type, int rate) {
        return initialised;
    }

    public boolean NskAlgoDataStream(int type, short[] data, int length) {
        return initialised;
    }

    public boolean NskAlgoStart(boolean benchmark) {
        return initialised;
    }

    public boolean NskAlgoStop() {
        return initialised;
    }
}
