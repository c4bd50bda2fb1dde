// Stand-in for RxLife's ObservableLife (short name com.rxjava.rxlife.d_2): a lifecycle-bound
// observable that is subscribed with callbacks or an observer.
package com.rxjava.rxlife;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public class d_2<T> {
    final Observable<T> observable;

    d_2(Observable<T> observable) {
        this.observable = observable;
    }

    public Disposable b(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return observable.subscribe(onNext, onError);
    }

    public void d(Observer<? super T> observer) {
        observable.subscribe(observer);
    }
}
