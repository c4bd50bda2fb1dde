// Stand-in for the observable that RxHttp's asClass/asParser return: the pending call, bound to a
// lifecycle with to(RxLife converter) or subscribed directly.
package rxhttp.wrapper.param;

import com.rxjava.rxlife.RxConverter;
import com.rxjava.rxlife.ObservableLife;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public class ObservableCall<T> {
    private final Observable<T> observable;

    ObservableCall(Observable<T> observable) {
        this.observable = observable;
    }

    /** Bound to the converter's lifecycle owner: disposed when it is destroyed. */
    public ObservableLife<T> to(RxConverter converter) {
        return converter.apply(observable);
    }

    /** Results observed on the given scheduler. */
    public ObservableCall<T> observeOn(Scheduler scheduler) {
        return new ObservableCall<>(observable.observeOn(scheduler));
    }

    /** Subscribes without a lifecycle. */
    public Disposable subscribe(Consumer<? super T> onNext) {
        return observable.subscribe(onNext);
    }
}
