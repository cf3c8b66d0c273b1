/*
 * Rewrites a URL's host to this record's stored domain, and stores that domain with an id and
 * update time in table rx_ow_domain.
 */
package com.alrebex.ow.core.bean

import android.text.TextUtils
import android.webkit.URLUtil
import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo
import com.alrebex.rcommonlib.freeza.annotation.Entity
import com.alrebex.rcommonlib.freeza.annotation.PrimaryKey
import java.net.MalformedURLException
import java.net.URL

@Entity(tableName = "rx_ow_domain")
data class AreaDomain(

    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: String = "",

    @ColumnInfo(name = "domain")
    var domain: String = "",

    @ColumnInfo(name = "update_time")
    var updateTime: Long = 0L

) {

    /**
     * Returns sourceUrl unchanged when it is empty, fails to parse, domain is empty, or the
     * rewrite is not a valid URL.
     */
    fun fixDomain(sourceUrl: String): String {
        if (TextUtils.isEmpty(sourceUrl)) {
            return sourceUrl
        }
        var result = sourceUrl
        try {
            val source = URL(sourceUrl)
            if (TextUtils.isEmpty(domain)) {
                return sourceUrl
            }
            val replacedUrl = sourceUrl.replace(source.host, domain)
            if (URLUtil.isValidUrl(replacedUrl)) {
                result = replacedUrl
            }
        } catch (e: MalformedURLException) {
        }
        return result
    }
}
