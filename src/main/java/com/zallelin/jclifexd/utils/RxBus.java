package com.zallelin.jclifexd.utils;

import com.zallelin.jclifexd.model.ActionData;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event bus: what is posted goes to every subscriber of its class.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /** Posts an ActionData carrying this action. */
    public void sendAction(String action) {
        ActionData actionData = new ActionData();
        actionData.setAction(action);
        post(actionData);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
