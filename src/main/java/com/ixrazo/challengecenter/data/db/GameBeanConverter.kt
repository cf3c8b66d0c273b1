/*
 * Lets ObjectBox store a LuckTimeListBean property as a JSON string column via Gson and read it
 * back into a bean.
 */
package com.ixrazo.challengecenter.data.db

import com.google.gson.Gson
import com.zj.provider.service.home.treasure.bean.LuckTimeListBean
import io.objectbox.converter.PropertyConverter

/**
 * LuckTimeListBean和字符串的转换类
 */
class GameBeanConverter : PropertyConverter<LuckTimeListBean, String> {
    override fun convertToDatabaseValue(entityProperty: LuckTimeListBean?): String {
        return Gson().toJson(entityProperty)
    }

    /**
     * A null column gives back a null bean.
     */
    override fun convertToEntityProperty(databaseValue: String?): LuckTimeListBean? {
        return Gson().fromJson(databaseValue, LuckTimeListBean::class.java)
    }


}
