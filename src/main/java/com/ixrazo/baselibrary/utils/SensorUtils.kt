package com.ixrazo.baselibrary.utils

/**
 * Four upload page names all map to "my_upload"; any unlisted page gives an empty string.
 */
fun getPageTitle(oldPage: String) =
    when (oldPage) {
        "upload", "my_clips", "up_load_featured", "up_load_all" -> "my_upload"
        "detail" -> "detail"//视频详情
        "my_claps" -> "my_clap"//鼓掌视频列表页
        "share" -> "share"
        "video" -> "video"
        "notification" -> "push"
        "FunnyNot" -> "vote"
        "my_favorite" -> "my_favorite"//收藏列表页
        "other_videos"
            //个人主页
             -> "other_videos"
        else -> ""
    }

@JvmName("getPageTitleOf")
fun String.getPageTitle() = getPageTitle(this)

// Does nothing with the given text.
fun e(s: String) {
}


/**
 * 获取remarks Event的 tag
 * @param platform Int
 * @return String
 */
fun getRemarksTag(platform:Int)=
    when (platform) {
        // Codes 6 and 7, like any other unlisted code, return an empty string.
        0 -> "Facebook"
        1 -> "Messenger"
        2 -> "Whatsapp"
        3 -> "Message"
        4 -> "Snapchat"
        5 -> "Instagram"
        10 -> "line"
        8 -> "Copylink"
        -1 -> "More"
        9 -> "Download"
        else -> ""
    }

/** The same tag in the form that the share callbacks call it: platform.getRemarksTag(). */
@JvmName("remarksTagOf")
fun Int.getRemarksTag() = getRemarksTag(this)
