// Compile-only stand-in for Android's hidden ITelephony: android-all 15 no longer has endCall,
// which MainActivity calls through reflection on phones before Android 9.
package com.android.internal.telephony;

import android.os.IBinder;
import android.os.RemoteException;

public interface ITelephony {

    boolean endCall() throws RemoteException;

    abstract class Stub {
        public static ITelephony asInterface(IBinder binder) {
            return new ITelephony() {
                @Override
                public boolean endCall() throws RemoteException {
                    throw new RemoteException("no telephony service");
                }
            };
        }
    }
}
