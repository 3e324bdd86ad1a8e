/*
 * Process-wide event bus keyed by tag. Each register call adds a new PublishSubject to that tag's
 * list. post pushes content into every subject of the tag on the calling thread. unregister
 * removes one subject and drops the tag once its list is empty.
 */
package com.priridex.common.rx;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RxBus {
    private static volatile RxBus instance;

    private ConcurrentHashMap<Object, List<Subject>> subscribers = new ConcurrentHashMap();
    private Subject<Object> subject = PublishSubject.create();

    private RxBus() {
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static RxBus getInstance(){
        if(instance == null) {
            synchronized (RxBus.class){
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public <T> Observable<T> register(@NonNull Object tag) {
        List<Subject> subscriberList = subscribers.get(tag);
        if(null == subscriberList) {
            subscriberList = new CopyOnWriteArrayList<>();
            // If another thread stored a list first, that list is used so neither subject is lost.
            List<Subject> existing = subscribers.putIfAbsent(tag, subscriberList);
            if (existing != null) {
                subscriberList = existing;
            }
        }
        Subject<T> subject = PublishSubject.create();
        subscriberList.add(subject);
        return subject;
    }

    public <T> void unregister(@NonNull Object tag, Observable<T> observable) {
        if (null == observable) {
            return;
        }
        List<Subject> subjects = subscribers.get(tag);
        if(null != subjects) {
            subjects.remove(observable);
            if(subjects.isEmpty()) {
                subscribers.remove(tag);
            }
        }
    }

    public void post(@NonNull Object tag, @NonNull Object content) {
        List<Subject> subjectList = subscribers.get(tag);
        if (subjectList != null) {
            // Posts to a tag with no registered subject are dropped, and a subject registered
            // later does not receive earlier posts.
            for(Subject subj : subjectList) {
                subj.onNext(content);
            }
        }
    }

}
