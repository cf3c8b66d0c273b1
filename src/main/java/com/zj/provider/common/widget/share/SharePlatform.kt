package com.zj.provider.common.widget.share

/**
 * The share pop's entries. [platform] is the share library's platform code (the codes that
 * getRemarksTag names: 0 Facebook ... 10 Line, -1 More); the actions that share nothing (favourite,
 * report, delete, dislike) and the cancel / failed states have codes of their own. [pn] names the
 * entry.
 */
enum class SharePlatform(val platform: Int, val pn: String) {
    shareFacebook(0, "facebook"),
    shareMessager(1, "messenger"),
    shareWhatapp(2, "whatsapp"),
    shareMessages(3, "messages"),
    shareSnapchat(4, "snapchat"),
    shareInstagram(5, "instagram"),
    shareCopyLink(8, "copy_link"),
    shareDownload(9, "download"),
    shareLine(10, "line"),
    shareMore(-1, "more"),
    shareFav(11, "favorite"),
    shareReport(12, "report"),
    shareDelete(13, "delete"),
    shareDislike(14, "dislike"),
    shareError(-100, "error"),
    unkown(-2, "unkown");
}
