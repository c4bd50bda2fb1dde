// Stand-in for RxLife's ObservableLife (com.rxjava.rxlife.ObservableLife): a lifecycle-bound
// observable that is subscribed with callbacks or an observer.
package com.rxjava.rxlife;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public class ObservableLife<T> {
    final Observable<T> observable;

    ObservableLife(Observable<T> observable) {
        this.observable = observable;
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return observable.subscribe(onNext, onError);
    }

    public void subscribe(Observer<? super T> observer) {
        observable.subscribe(observer);
    }
}
