/*
 * Wraps a Friend as an indexablerv entry that is grouped by name. The library reads the index
 * through getFieldIndexBy. It may overwrite name through setFieldIndexBy, which changes the stored
 * value.
 */
package com.ixrazo.messagecenter.data.protocol

import me.yokeyword.indexablerv.IndexableEntity

/**
 * 可按名称索引的联系人条目
 */
class ContactEntity(var friend: Friend,
                    //字段索引
                    var name: String,
                    var isShare: Boolean = false //是否已经分享
):IndexableEntity{
    /**
     * 返回要索引的字段
     */
    override fun getFieldIndexBy(): String {
        return name
    }

    /**
     * 将传递的值复制到相应的字段
     * @param indexField FieldIndexBy
     */
    override fun setFieldIndexBy(indexField: String) {
        // Replaces name, so later getFieldIndexBy calls return indexField.
        name = indexField
    }

    /**
     * 不使用拼音索引，空实现
     */
    override fun setFieldPinyinIndexBy(pinyin: String?) {
    }


}
