package com.zj.provider.service.partition.api

import com.alibaba.fastjson.JSON
import com.zj.provider.service.partition.beans.ComponentContentInfo
import retrofit2.HttpException

/**
 * Parses the JSON stored under the component id into a list of content infos.
 * Nothing is reported when the map has no entry for the component.
 */
internal class ComponentContentDataResult(
    private val componentId: Int,
    private val onResult: (Boolean, List<ComponentContentInfo>?, HttpException?) -> Unit
) : (Boolean, Map<String, String>?, HttpException?) -> Unit {

    override fun invoke(p1: Boolean, p2: Map<String, String>?, p3: HttpException?) {
        // A failed call, a missing body or an empty map reports null content and passes the error
        // through.
        if (!p1 || p2 == null || p2.isEmpty()) {
            onResult(p1, null, p3)
            return
        }

        // Keys are ids as strings, so 42 looks up "42"; a missing key skips onResult entirely.
        val json = p2[componentId.toString()] ?: return

        onResult.invoke(p1, JSON.parseArray(json, ComponentContentInfo::class.java), p3)
    }

}
