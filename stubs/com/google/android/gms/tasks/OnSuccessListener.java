// Plain stand-in for Google Play services tasks: a task that has already ended.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
