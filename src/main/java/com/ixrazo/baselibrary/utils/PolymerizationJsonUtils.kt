package com.ixrazo.baselibrary.utils

import com.ixrazo.baselibrary.data.protocol.BaseTogetherResp

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException

/**
 * Splits a JSON array of response objects into BaseTogetherResp entries, one per element in order,
 * each carrying that element's code, msg and data. data is kept as JSON text only when it is an
 * object; an array, a missing value or null becomes an empty string, and a missing code or msg
 * becomes 0 or an empty string. Input that is not a JSON array throws JSONException, and an
 * element that is not an object ends in a NullPointerException.
 */
object PolymerizationJsonUtils {

    // 待处理json格式 需要拆离的元素
    //{
    //	   "复数key":[
    //	               {
    //		              "code": 204,
    //			          "data": [],
    //			          "msg": "获取用户点赞历史记录 空"
    //	                    },
    //	                   {
    //			             "code": 201,
    //			              "data": {},
    //			              "msg": "获取用户角色SubjectRole失败"
    //		           }
    //	               ]
    //}


    // 从合并的json中拆分元素
    @Throws(JSONException::class)
    fun getTogetherJsonBean(json:String): List<BaseTogetherResp> {
        val jsonArray = JSONArray(json)
        val dataBeanList = ArrayList<BaseTogetherResp>()
        for (num in 0 until jsonArray.length()) {
            val item = jsonArray.optJSONObject(num)
            val code = item.optInt("code")
            val msg = item.optString("msg")
            val dataJson = item.optJSONObject("data")
            val data: String =
                if (null != dataJson) {
                    dataJson.toString()
                } else {
                    ""
                }
            dataBeanList.add(BaseTogetherResp(code, msg, data))
        }
        return dataBeanList
    }

}
