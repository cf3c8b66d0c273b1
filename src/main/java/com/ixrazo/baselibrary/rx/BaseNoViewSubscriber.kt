/*
 * Subscriber that does nothing, for requests with no view; errors are dropped unless a subclass
 * overrides onError.
 */
package com.ixrazo.baselibrary.rx

import rx.Subscriber

open class BaseNoViewSubscriber<T> :Subscriber<T>(){
    override fun onError(e: Throwable?) {
    }

    override fun onCompleted() {
    }

    override fun onNext(t: T) {
    }

}
