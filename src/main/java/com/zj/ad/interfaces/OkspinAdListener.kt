package com.zj.ad.interfaces

/**
 * Okspin广告回调
 */


abstract class OkspinAdListener {
    /**
     * 初始化完成
     */
    public open fun onInitSuccess() {

    }

    /**
     *  Banner广告获取成功
     */
    public open fun onBannerReady(banner:String?) {

    }


    /**
     * 广告出错
     */
    public open fun onAdError() {

    }
}
