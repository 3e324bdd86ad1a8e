/*
 * Ties RxBus subscriptions and other disposables to one owner's lifetime. on registers a subject
 * for a tag and subscribes the consumer on the main thread. clear disposes all subscriptions and
 * unregisters every subject this manager registered.
 */
package com.priridex.common.rx;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RxManager {

    public RxBus rxBus=RxBus.getInstance();

    private Map<String, Observable<?>> subscriptions = new HashMap<>();

    private List<Map.Entry<String, Observable<?>>> replacedSubscriptions = new ArrayList<>();

    //管理订阅
    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    public <T>void on(String tag, Consumer<T> consumer){

        // Each call registers a new subject even for a tag already used, so calling on twice with
        // the same tag delivers each post to both consumers.
        Observable<T> observable = rxBus.register(tag);
        // The last observable per tag is kept in the map; earlier ones are kept aside so clear() unregisters all of them.
        Observable<?> previous = subscriptions.put(tag, observable);
        if (previous != null) {
            replacedSubscriptions.add(new AbstractMap.SimpleEntry<String, Observable<?>>(tag, previous));
        }
        // Errors reaching this subscription are only printed.
        compositeDisposable.add(observable.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer, new Consumer() {
            @Override
            public void accept(Object t) throws Exception {
                handleError((Throwable) t);
            }
            public void handleError(Throwable e) throws Exception {
                e.printStackTrace();
            }
        }));
    }

    /**
     * 单个订阅
     * @param disposable
     */
    public void add(Disposable disposable){
        compositeDisposable.add(disposable);
    }

    public void clear() {
        if (compositeDisposable != null) {
            // A disposed CompositeDisposable also disposes anything added later, so this manager
            // cannot be reused after clear.
            compositeDisposable.dispose();
        }

        for (Map.Entry<String, Observable<?>> entry : subscriptions.entrySet()) {
            // Unregistering both the current and the replaced subjects removes every list entry
            // this manager added to the bus.
            rxBus.unregister(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, Observable<?>> entry : replacedSubscriptions) {
            rxBus.unregister(entry.getKey(), entry.getValue());
        }

    }


}
