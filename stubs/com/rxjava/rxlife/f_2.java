// Stand-in for RxLife's ObservableLife under another short name (com.rxjava.rxlife.f_2), which the
// launcher also calls for the lifecycle converter.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public class f_2<T> extends d_2<T> {
    f_2(Observable<T> observable) {
        super(observable);
    }

    public static RxConverter c(LifecycleOwner owner) {
        return RxLife.c(owner);
    }

    public Disposable a(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return b(onNext, onError);
    }
}
