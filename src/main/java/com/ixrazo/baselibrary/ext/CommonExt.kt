package com.ixrazo.baselibrary.ext

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.data.protocol.BaseGameResp
import com.ixrazo.baselibrary.data.protocol.BaseNewResp
import com.ixrazo.baselibrary.data.protocol.BaseResp
import com.ixrazo.baselibrary.data.protocol.BaseUgcDownUrlResp
import com.ixrazo.baselibrary.rx.BaseFunc
import com.ixrazo.baselibrary.rx.BaseFuncBoolean
import com.ixrazo.baselibrary.rx.BaseFuncString
import com.ixrazo.baselibrary.rx.BaseGameFunc
import com.ixrazo.baselibrary.rx.BaseNewFunc
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.rx.BaseUgcDownFunc
import com.trello.rxlifecycle.LifecycleProvider
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/*
 * Extensions that the ixrazo screens share: view visibility, requests, numbers and file URLs.
 */

/** True shows the view; false hides it and keeps its space. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

@JvmName("setVisibleOf")
fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

fun View.setInVisible(visible: Boolean) = setVisible(visible)

/** True shows the view; false removes it from the layout. */
fun View.setNotGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

@JvmName("setNotGoneOf")
fun setNotGone(view: View, visible: Boolean) = view.setNotGone(visible)

/**
 * Runs the request on the IO scheduler and delivers to [subscriber] on the main thread, until the
 * screen of [lifecycleProvider] goes away.
 */
fun <T> Observable<T>.execute(subscriber: BaseSubscriber<in T>, lifecycleProvider: LifecycleProvider<*>) {
    this.observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .subscribe(subscriber)
}

@JvmName("executeOf")
fun <T> execute(observable: Observable<T>, subscriber: BaseSubscriber<in T>, lifecycleProvider: LifecycleProvider<*>) =
    observable.execute(subscriber, lifecycleProvider)

/** The envelope's data, or a BaseException with the server's code and message (BaseFunc). */
fun <T> Observable<BaseResp<T>>.convert(): Observable<T> = flatMap(BaseFunc())

@JvmName("convertOf")
fun <T> convert(observable: Observable<BaseResp<T>>): Observable<T> = observable.convert()

/** True when the envelope's code succeeds (BaseFuncBoolean). */
fun <T> Observable<BaseResp<T>>.convertBoolean(): Observable<Boolean> = flatMap(BaseFuncBoolean())

/** The envelope's message when its code succeeds (BaseFuncString). */
fun <T> Observable<BaseResp<T>>.convertString(): Observable<String> = flatMap(BaseFuncString())

/** The feed host's envelope, by its status (BaseNewFunc). */
fun <T> Observable<BaseNewResp<T>>.convertNew(): Observable<T> = flatMap(BaseNewFunc())

/** The game host's envelope, "OK" or a BaseGameException (BaseGameFunc). */
fun <T> Observable<BaseGameResp<T>>.convertGameNew(): Observable<T> = flatMap(BaseGameFunc())

@JvmName("convertGameNewOf")
fun <T> convertGameNew(observable: Observable<BaseGameResp<T>>): Observable<T> = observable.convertGameNew()

/** The UGC hosts' envelope, 200 or a BaseUgcDownException (BaseUgcDownFunc). */
fun <T> Observable<BaseUgcDownUrlResp<T>>.convertUgcDownApi(): Observable<T> = flatMap(BaseUgcDownFunc())

/** 1234567 -> "1,234,567"; fractions keep up to two decimals. */
fun Number.addComma(): String =
    DecimalFormat("#,##0.##", DecimalFormatSymbols(Locale.US)).format(this)

@JvmName("addCommaOf")
fun addComma(value: Number): String = value.addComma()

/** Whether a file path is already a whole URL rather than a path on the file host. */
fun String?.isFullPath(): Boolean =
    this != null && (startsWith("http://") || startsWith("https://"))

@JvmName("isFullPathOf")
fun isFullPath(path: String?): Boolean = path.isFullPath()

/** A path on the file host as a whole URL; a whole URL stays as it is. */
fun String?.getCompleteImageUrl(): String {
    val path = this ?: ""
    if (path.isFullPath()) return path
    return ElvaRixConstant.getFileLoadAddress + "/" + path.trimStart('/')
}

@JvmName("getCompleteImageUrlOf")
fun getCompleteImageUrl(path: String?): String = path.getCompleteImageUrl()

fun ImageView.loadGif(@DrawableRes resId: Int) {
    Glide.with(context).asGif().load(resId).into(this)
}
