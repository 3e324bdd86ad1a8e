/*
 * Reusable transformers for compose that set the threads a stream subscribes on and delivers on.
 */
package com.priridex.common.rx;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return new ObservableTransformer<T,T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Subscription work, such as a network call, runs on the io scheduler and results
                // arrive on the main thread; the order of observeOn and subscribeOn here does not
                // change that.
                return upstream.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            }
        };
    }

    public static <T> FlowableTransformer<T, T> flowableIoToMain() {
        return new FlowableTransformer<T,T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            }
        };
    }

    public static <T> ObservableTransformer<T, T> subscribeOnNewThread() {
        return new ObservableTransformer<T,T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Only the subscribe side moves to a new thread; items are delivered on whatever
                // thread emits them.
                return upstream.subscribeOn(Schedulers.newThread());
            }
        };
    }
}
