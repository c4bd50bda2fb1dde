// Stand-in for RxLife's converter: binds an observable to a lifecycle owner.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;

public class RxConverter {
    private final LifecycleOwner owner;

    RxConverter(LifecycleOwner owner) {
        this.owner = owner;
    }

    /** The observable, disposed when the owner reaches ON_DESTROY (or at once if it already has). */
    public <T> ObservableLife<T> apply(Observable<T> upstream) {
        Lifecycle lifecycle = owner.getLifecycle();
        LifecycleEventObserver[] watcher = new LifecycleEventObserver[1];
        return new ObservableLife<>(upstream.doOnSubscribe(d -> {
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                d.dispose();
                return;
            }
            watcher[0] = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) d.dispose();
            };
            lifecycle.addObserver(watcher[0]);
        }).doFinally(() -> {
            if (watcher[0] != null) lifecycle.removeObserver(watcher[0]);
        }));
    }
}
