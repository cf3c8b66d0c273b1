/*
 * Acts as the function callback for a more-messages result and keeps only the entries the filter
 * accepts for the channel name. When there is no data or nothing passes, the caller gets false and
 * an empty list. Otherwise it gets the result's isOK flag with the kept entries.
 */
package com.zj.rebuild.im.adapter

import com.zj.ccIm.core.bean.GetMoreMessagesResult
import com.zj.database.entity.MessageInfoEntity

/** 加载更多消息的adapter
 * @param curChannelName 会话名
 * @param filter 过滤器，调用方应该传入一个过滤会话消息的lambda
 * @param response 回调，把过滤后的消息交给调用方处理
 * */
class LoadMoreDataAdapter(
    private val curChannelName: String,
    private val filter: (MessageInfoEntity, String) -> Boolean,
    private val response: (Boolean, List<MessageInfoEntity>) -> Unit
) : (GetMoreMessagesResult) -> Unit {

    override fun invoke(r: GetMoreMessagesResult) {
        var list = r.data?.let {
            mutableListOf<MessageInfoEntity>().apply {
                it.forEach {
                    if (filter(it, curChannelName)) {
                        add(it)
                    }
                }
            }
        }
        // Because of this check, an empty filtered list always reports false, even when the
        // request itself succeeded.
        if (null == list || list.isEmpty()) {
            response(false, emptyList())
        } else {
            response(r.isOK(), list.filterNotNull())
        }
    }

}
