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

    override fun invoke(isSuccess: Boolean, data: Map<String, String>?, exception: HttpException?) {
        // A failed call, a missing body or an empty map reports null content and passes the error
        // through.
        if (!isSuccess || data == null || data.isEmpty()) {
            onResult(isSuccess, null, exception)
            return
        }

        // Keys are ids as strings, so 42 looks up "42"; a missing key skips onResult entirely.
        val json = data[componentId.toString()] ?: return

        onResult.invoke(isSuccess, JSON.parseArray(json, ComponentContentInfo::class.java), exception)
    }

}
