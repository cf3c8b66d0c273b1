/*
 * Keeps share texts and links in static companion fields filled by setData and builds share
 * strings from them. Def covers video and UGC shares and Recruiter covers team invites. Both add
 * LoginUtils.code, and most Def links also add the environment flag and API version from
 * ElvaRixConstant. Getters read the fields at call time, so until setData runs they use the empty
 * defaults.
 */
package com.ixrazo.baselibrary.common

import android.content.Context

import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.common.ElvaRixConstant.Companion.CC_API_VERSION_CODE
import com.ixrazo.baselibrary.common.ElvaRixConstant.Companion.getFileLoadAddress
import com.ixrazo.baselibrary.common.ElvaRixConstant.Companion.getH5UrlAddress
import com.ixrazo.baselibrary.common.ElvaRixConstant.Companion.isEnvironmentalType
import com.ixrazo.baselibrary.utils.LoginUtils

class GlobalShareConfig {
    class Def {
        companion object {
            var title = ""
            var pattern = ""
            var link = ""
            var linkArticle = ""
            var pattern_article = ""
            var share_info_text = ""

            /**
             * Computed once when the companion is initialised, so it keeps the H5 address as it
             * was at that moment.
             */
            val baseUrl = "${getH5UrlAddress}/video_share/"

            fun getLink(pid: Int): String {
                return "${getFileLoadAddress}/v/${LoginUtils.code}/$pid?v&environmentParam=$isEnvironmentalType&version=${CC_API_VERSION_CODE}"
            }

            /**
             * Example: sourceId "a1" with source 0 gives baseUrl?sourceId=a1, and source 2 appends
             * &source=2.
             */
            fun getUgcLink(sourceId: String, source: Int = 0) = when (source) {
                0 -> "$baseUrl?sourceId=$sourceId"
                else -> "$baseUrl?sourceId=$sourceId&source=$source"
            }

            fun getVideoUgcPatternStr(sourceId: String, source: Int = 0) = "$share_info_text ${getUgcLink(sourceId, source)}"

            /**
             * Builds the same URL as getLink, prefixed with share_info_text and a space; pid can
             * be any type and is inserted through its string form.
             */
            fun getVideoPatternStr(pid: Any) = "$share_info_text ${getFileLoadAddress}/v/${LoginUtils.code}/$pid?v&environmentParam=${isEnvironmentalType}&version=${CC_API_VERSION_CODE}"

            /**
             * The vote link adds code, environment and version parameters to baseUrl, unlike
             * getUgcLink.
             */
            fun getVideoVotePatternStr(context: Context, sourceId: String): String {
                val shareText = context.getString(R.string.votes_share_content)

                return "${shareText}" + "  ${baseUrl}?sourceId=$sourceId&code=${LoginUtils.code}&environmentParam=${isEnvironmentalType}&version=${CC_API_VERSION_CODE}"
            }

            fun setData(title: String, pattern: String, link: String, linkArticle: String, pattern_article: String, share_info_text: String) {
                this.title = title
                this.pattern = pattern
                this.link = link
                this.linkArticle = linkArticle
                this.pattern_article = pattern_article
                this.share_info_text = share_info_text
            }

            /**
             * Replaces only the share text; every other field keeps its earlier value.
             */
            fun setDataText(share_info_text: String) {
                this.share_info_text = share_info_text

            }
        }
    }

    class Recruiter {
        companion object {
            var title = ""
            var pattern = ""
            var link = ""

            fun setData(title: String, pattern: String, link: String) {
                this.title = title
                this.pattern = pattern
                this.link = link
            }

            fun getPatterns() = pattern

            /** The share text: the pattern and the user's Clapcode, which a friend joins the team with. */
            fun getScanCodeShare(pattern: String) = "$pattern ${LoginUtils.code}"

            /**
             * Example: link L and pid 7 give L/<code>/7.
             */
            fun getLink(pid: Int) = "$link/${LoginUtils.code}/$pid"
        }

    }

}
