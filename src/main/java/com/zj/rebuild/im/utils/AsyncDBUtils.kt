/*
 * Runs a blocking database action on the RxJava io scheduler and hands its result or error back to
 * the action on the Android main thread; BaseDBAction supplies a failure handler that only logs
 * the message.
 */
package com.zj.rebuild.im.utils

import android.util.Log
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AsyncDBUtils {

    companion object {

        private val TAG = AsyncDBUtils::class.java.name

        abstract class BaseDBAction<R> : AsyncDBAction<R> {
            override fun executeFail(t: Throwable?) {
                t?.message?.let {
                    Log.e(TAG, it)
                }
            }
        }

        interface AsyncDBAction<R> {
            fun execute() : R
            fun executeSuccess(result : R)
            fun executeFail(t: Throwable?)
        }

        /**
         * The emitter never completes: one value is emitted, and an exception thrown by execute
         * reaches the error consumer, so executeFail runs after doOnError has already logged it.
         */
        fun <R> execute(action: AsyncDBAction<R>): Disposable? =
                Observable.create<R> { emitter ->
                    emitter.onNext(action.execute())
                }.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError {
                            it.message?.let { message ->
                                Log.e(TAG, message)
                            }
                        }
                        .subscribe({
                            action.executeSuccess(it)
                        }, {
                            action.executeFail(it)
                        })
    }
}
