package com.ixrazo.baselibrary.data.net.factory

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.ixrazo.baselibrary.data.net.NetConsts
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.OutputStreamWriter

/** Writes a request body object as JSON (UTF-8) with [adapter]. */
class CustomGsonRequestBodyConverter<T>(
        private val gson: Gson,
        private val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), NetConsts.UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        jsonWriter.close()
        return buffer.readByteString().toRequestBody(NetConsts.JSON)
    }
}
