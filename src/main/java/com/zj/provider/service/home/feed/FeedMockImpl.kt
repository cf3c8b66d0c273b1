/*
 * Builds a fixed, in-memory feed of VideoSource items so screens can be filled without a server.
 * createMock appends 34 entries, and each one is made by getMockData. getMockData fills every
 * field with a constant except five: the image URL, video URL, type and title come from its
 * arguments, and the source id and two flags are random. Each call returns a newly built mutable
 * list, so a caller can edit it without affecting later calls.
 */
package com.zj.provider.service.home.feed

import com.zj.provider.service.home.feed.beans.VideoSource

import java.util.Random
import java.util.UUID

/**
 * Returns 34 items in two halves of 17. The second half repeats the first half's image and video
 * URLs in the same order, but each of the four advert entries becomes a plain video with the
 * default title. Adverts therefore appear only in the first half.
 */
fun createMock(): MutableList<VideoSource> {
    // Items stay in insertion order, so the sequence of img, video, advert and gif types below is
    // exactly the order callers receive.
    val list = mutableListOf<VideoSource>()
    // Image and gif entries pass an empty string as the video path, so only video and advert
    // entries get a video URL. The type string is stored as given, with no check against a known
    // set of values.
    list.add(getMockData("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1091405991,859863778&fm=26&gp=0.jpg", "", "img"))
    //video
    list.add(getMockData("https://img-blog.csdnimg.cn/20190301125102646.png", "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4", "video"))
    //video
    list.add(getMockData("https://img-blog.csdnimg.cn/20190301125255914.png", "http://vjs.zencdn.net/v/oceans.mp4", "video"))
    //advert
    list.add(getMockData("https://img-blog.csdnimg.cn/20190301125528758.png", "http://vfx.mtime.cn/Video/2019/02/04/mp4/190204084208765161.mp4", "advert", "advert 1111"))
    //video
    list.add(getMockData("https://img-blog.csdnimg.cn/20190301125528758.png", "http://vfx.mtime.cn/Video/2019/03/21/mp4/190321153853126488.mp4", "video"))

    //gif
    list.add(getMockData("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1597838728787&di=75ce91926c9c9a3d7bf8a7b95611510a&imgtype=0&src=http%3A%2F%2Fphotocdn.sohu.com%2F20150915%2Fmp31822141_1442278668147_10.gif", "", "gif"))
    //gif
    list.add(getMockData("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1597838788438&di=305456b2cfe61e21a9f401f119660ff8&imgtype=0&src=http%3A%2F%2Fimg.wxcha.com%2Ffile%2F201907%2F10%2F531aebf030.gif", "", "gif"))
    //video
    list.add(getMockData("https://img-blog.csdnimg.cn/20190301125528758.png", "http://vfx.mtime.cn/Video/2019/03/19/mp4/190319222227698228.mp4", "video"))
    //gif
    list.add(getMockData("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1597836633672&di=9a40478f2649231f7fb91941b1fceb88&imgtype=0&src=http%3A%2F%2Fimg.wxcha.com%2Ffile%2F201608%2F05%2Fa91f4f5f1f.gif", "", "gif"))
    //advert
    list.add(getMockData("https://img-blog.csdnimg.cn/20190301125528758.png", "http://vfx.mtime.cn/Video/2019/03/19/mp4/190319212559089721.mp4", "advert", "advert 2222"))
    //gif
    list.add(getMockData("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1597836523222&di=a3e60fc22f64ce9d766b545d7bfb3260&imgtype=0&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201811%2F07%2F20181107163751_Vad8e.thumb.700_0.gif", "", "gif"))
    //video
    list.add(getMockData("https://img-blog.csdnimg.cn/20190301125528758.png", "http://vfx.mtime.cn/Video/2019/03/18/mp4/190318231014076505.mp4", "video"))
    //gif
    list.add(getMockData("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1597839015433&di=9e550dd916f2ed1c1282db831789b2ab&imgtype=0&src=http%3A%2F%2Fphotocdn.sohu.com%2F20150604%2Fmp17682435_1433407682099_2.gif", "", "gif"))
    //advert
    list.add(getMockData("https://img-blog.csdnimg.cn/20190301125528758.png", "http://vfx.mtime.cn/Video/2019/03/17/mp4/190317150237409904.mp4", "advert", "advert 3333"))
    //img
    list.add(getMockData("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=2042442512,2409881156&fm=26&gp=0.jpg", "", "img"))
    //advert
    list.add(getMockData("https://img-blog.csdnimg.cn/20190301125528758.png", "http://vfx.mtime.cn/Video/2019/03/13/mp4/190313094901111138.mp4", "advert", "advert 4444"))
    //gif
    list.add(getMockData("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1597836601921&di=cb3d7317fe10b8bf3a69f17625ee79f0&imgtype=0&src=http%3A%2F%2Fimg3.cache.netease.com%2Fcnews%2F2015%2F6%2F17%2F201506171210361fe75.gif", "", "gif"))

    // The second half starts with the same image as the first entry. Because getMockData makes a
    // new UUID on each call, these repeated entries still have distinct source ids.
    list.add(getMockData("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1091405991,859863778&fm=26&gp=0.jpg", "", "img"))
    //video
    list.add(getMockData("https://img-blog.csdnimg.cn/20190301125102646.png", "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4", "video"))

    //video
    list.add(getMockData("https://img-blog.csdnimg.cn/20190301125255914.png", "http://vjs.zencdn.net/v/oceans.mp4", "video"))

    //video
    list.add(getMockData("https://img-blog.csdnimg.cn/20190301125528758.png", "http://vfx.mtime.cn/Video/2019/02/04/mp4/190204084208765161.mp4", "video"))

    //video
    list.add(getMockData("https://img-blog.csdnimg.cn/20190301125528758.png", "http://vfx.mtime.cn/Video/2019/03/21/mp4/190321153853126488.mp4", "video"))

    //gif
    list.add(getMockData("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1597838728787&di=75ce91926c9c9a3d7bf8a7b95611510a&imgtype=0&src=http%3A%2F%2Fphotocdn.sohu.com%2F20150915%2Fmp31822141_1442278668147_10.gif", "", "gif"))
    //gif
    list.add(getMockData("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1597838788438&di=305456b2cfe61e21a9f401f119660ff8&imgtype=0&src=http%3A%2F%2Fimg.wxcha.com%2Ffile%2F201907%2F10%2F531aebf030.gif", "", "gif"))
    //video
    list.add(getMockData("https://img-blog.csdnimg.cn/20190301125528758.png", "http://vfx.mtime.cn/Video/2019/03/19/mp4/190319222227698228.mp4", "video"))
    //gif
    list.add(getMockData("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1597836633672&di=9a40478f2649231f7fb91941b1fceb88&imgtype=0&src=http%3A%2F%2Fimg.wxcha.com%2Ffile%2F201608%2F05%2Fa91f4f5f1f.gif", "", "gif"))
    //video
    list.add(getMockData("https://img-blog.csdnimg.cn/20190301125528758.png", "http://vfx.mtime.cn/Video/2019/03/19/mp4/190319212559089721.mp4", "video"))
    //gif
    list.add(getMockData("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1597836523222&di=a3e60fc22f64ce9d766b545d7bfb3260&imgtype=0&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201811%2F07%2F20181107163751_Vad8e.thumb.700_0.gif", "", "gif"))
    //video
    list.add(getMockData("https://img-blog.csdnimg.cn/20190301125528758.png", "http://vfx.mtime.cn/Video/2019/03/18/mp4/190318231014076505.mp4", "video"))
    //gif
    list.add(getMockData("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1597839015433&di=9e550dd916f2ed1c1282db831789b2ab&imgtype=0&src=http%3A%2F%2Fphotocdn.sohu.com%2F20150604%2Fmp17682435_1433407682099_2.gif", "", "gif"))
    //video
    list.add(getMockData("https://img-blog.csdnimg.cn/20190301125528758.png", "http://vfx.mtime.cn/Video/2019/03/17/mp4/190317150237409904.mp4", "video"))
    //img
    list.add(getMockData("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=2042442512,2409881156&fm=26&gp=0.jpg", "", "img"))
    //video
    list.add(getMockData("https://img-blog.csdnimg.cn/20190301125528758.png", "http://vfx.mtime.cn/Video/2019/03/13/mp4/190313094901111138.mp4", "video"))
    //gif
    list.add(getMockData("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1597836601921&di=cb3d7317fe10b8bf3a69f17625ee79f0&imgtype=0&src=http%3A%2F%2Fimg3.cache.netease.com%2Fcnews%2F2015%2F6%2F17%2F201506171210361fe75.gif", "", "gif"))

    // All 34 items are returned here, and nothing is cached between calls.
    return list
}

/**
 * Makes one VideoSource. The four arguments are copied straight onto it, nulls included, and every
 * other field gets a constant. For example, getMockData(img, "", "advert", "advert 1111") gives
 * type "advert" and title "advert 1111", while leaving out adTitle gives the title "mock video
 * title".
 */
fun getMockData(imageSource: String?, videoPath: String?, type: String?, adTitle: String? = null): VideoSource {
    // A random UUID string becomes the source id, so items differ even when all their other fields
    // match.
    val s = UUID.randomUUID().toString()
    // These are two separate draws, so isClap and isFavorite vary independently and can differ
    // from run to run. A new Random is created for each draw.
    val nextBoolean = Random().nextBoolean()
    val nextBoolean1 = Random().nextBoolean()
    val source = VideoSource()
    // This is the four-letter string "null", not a null reference, so a null check on
    // downloadVideoUrl will not treat it as missing.
    source.downloadVideoUrl = "null"
    source.isClap = nextBoolean
    // Counts, sizes, dimensions, author fields and the date are the same for every item. Only the
    // argument-driven fields, the id and the two flags vary.
    source.clapNum = 10086L
    source.createTime = "2020.02.02"
    source.duration = 1000.0
    source.fullViewNum = 2233342L
    source.height = 768
    source.imgPreviewRemoteStorageUrl = imageSource
    source.isFavorite = nextBoolean1
    source.favoriteNum = 99L
    source.size = 2430988L
    source.authorName = "mock info"
    source.authorAvatar = "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=975127487,1313833909&fm=15&gp=0.jpg"
    source.type = type
    source.shareNum = 6L
    source.authorClapCode = "14149986"
    // With the Elvis operator, a null or omitted adTitle falls back to the default title, so only
    // the advert entries from createMock get their own titles.
    source.videoTitle = adTitle ?: "mock video title"
    source.userOpenId = "12234"
    source.commentCount = 30000L
    source.viewNum = 11227372L
    source.width = 1080
    source.setSourceId(s)
    source.videoRemoteStorageUrl = videoPath
    return source
}
