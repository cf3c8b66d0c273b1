/*
 * Wraps a LiveInfoRetObj Observable with the loading and errorAccountToast steps, bound to the
 * given Context, then swallows errors.
 */
package com.zj.provider.service.live.api

import android.content.Context

import com.zj.provider.service.live.beans.LiveInfoRetObj
import com.zj.provider.service.user_level.api.errorAccountToast
import com.zj.provider.service.user_level.api.loading

import io.reactivex.Observable

/**
 *@作用:转换把进行一些额外的错误处理
 */
internal class LiveApiGetLiveInfoTransform(private val context: Context) : (Observable<LiveInfoRetObj>) -> Observable<LiveInfoRetObj> {
    /**
     * Subscribers never receive onError: an error is replaced by Observable.empty(), so they get
     * completion with no item, while the two steps above still see the error.
     */
    override fun invoke(source: Observable<LiveInfoRetObj>): Observable<LiveInfoRetObj> {
        return source
            .loading(context)//进程加载
            .errorAccountToast(context)//统一错误信息提示
            .onErrorResumeNext(Observable.empty())//忽略掉错误信息
    }
}
