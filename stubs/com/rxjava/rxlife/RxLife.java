// Stand-in for RxLife (com.rxjava.rxlife.RxLife): ties a request to a lifecycle owner so that it
// is disposed, and delivers nothing, once the owner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

public class RxLife {
    public static RxConverter to(LifecycleOwner owner) {
        return new RxConverter(owner);
    }
}
