// Plain stand-in for Google Fit (not served; it needs the Google Play services app): nothing is
// recorded or stored, and every request fails.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;

public class Fitness {

    private static final Exception UNAVAILABLE = new IllegalStateException("Google Fit is not available");

    public static RecordingClient getRecordingClient(Context context, GoogleSignInAccount account) {
        return new RecordingClient();
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient();
    }

    public static class RecordingClient {
        public Task<Void> subscribe(DataType dataType) {
            return Task.failed(UNAVAILABLE);
        }
    }

    public static class HistoryClient {
        public Task<Void> insertData(DataSet dataSet) {
            return Task.failed(UNAVAILABLE);
        }
    }
}
