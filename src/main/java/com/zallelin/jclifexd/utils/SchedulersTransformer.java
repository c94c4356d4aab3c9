/*
 * Gives a transformer for Observable.compose that subscribes upstream on the I/O scheduler and
 * delivers results on the Android main thread; applySchedulers returns the same transformer under
 * another name.
 */
package com.zallelin.jclifexd.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request's work on the I/O threads and its results on the main thread.
 */
public class SchedulersTransformer {

    public static <T> ObservableTransformer<T, T> io2MainObservable() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn moves the subscription and the work it starts off the main thread;
                // observeOn moves each emission back onto it.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return io2MainObservable();
    }
}
