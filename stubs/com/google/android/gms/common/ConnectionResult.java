// Plain stand-in for Google Play services (it needs the Google Play services app): the services
// are reported missing here.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    public int getErrorCode() {
        return SERVICE_MISSING;
    }
}
