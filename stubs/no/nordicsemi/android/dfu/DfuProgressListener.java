// Plain stand-in for Nordic's DFU library (not served): what a firmware update reports.
package no.nordicsemi.android.dfu;

public interface DfuProgressListener {

    void onDfuProcessStarting(String deviceAddress);

    void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal);

    void onDfuCompleted(String deviceAddress);

    void onError(String deviceAddress, int error, int errorType, String message);
}
