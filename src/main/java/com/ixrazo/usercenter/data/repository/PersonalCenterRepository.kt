/*
 * Groups the personal-center requests. Each method gets one of five factory singletons (API, UGC,
 * CPV, feed and file download), creates a PersonalCenterApi service for that host, makes one call
 * and applies the converter paired with that host. The converters differ in output type, so the
 * favorite toggles yield Boolean while likes, reports and lists yield String. No state is held,
 * and the only ordering rule is the paging convention of getUserClipsList. Several methods repeat
 * those in MyFavoriteRepository but target PersonalCenterApi.
 */
package com.ixrazo.usercenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.data.net.RetrofitCcCpvFactory
import com.ixrazo.baselibrary.data.net.RetrofitCcFeedFactory
import com.ixrazo.baselibrary.data.net.RetrofitCcFileDownLoadFactory
import com.ixrazo.baselibrary.data.net.RetrofitCcUgcFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertBoolean
import com.ixrazo.baselibrary.ext.convertNew
import com.ixrazo.baselibrary.ext.convertString
import com.ixrazo.baselibrary.ext.convertUgcDownApi
import com.ixrazo.usercenter.data.api.PersonalCenterApi

import javax.inject.Inject

import rx.Observable

/**
 * Stateless, so the injector can build any number of interchangeable instances.
 */
class PersonalCenterRepository @Inject constructor() {

        /**
         * 获取特殊视频ts文件
         */
        fun appOssWatermark(sourceId: String): Observable<String> {
                // This overload takes only a source id and goes to the UGC host; the Int-based
                // overload below goes to the file-download host, and Kotlin picks between them by
                // argument types.
                return RetrofitCcUgcFactory.getInstance()
                        .createUgcDownApi(PersonalCenterApi::class.java)
                        .appOssWatermark(sourceId)
                        .convertUgcDownApi()
        }

        /**
         * 上传开始下载视频或者下载完成视频成功的状态，以便统计
         * @param pid    短视频id
         * @param status 下载状态
         * @param downloadTime 下载耗时
         */
        fun appOssVideoLog(pid: Int, status: Int, downloadTime: Int): Observable<String> {
                // Values are forwarded as given; no unit or range is checked here for status or
                // downloadTime.
                return RetrofitCcFileDownLoadFactory.getInstance()
                        .createCcFileDownLoad(PersonalCenterApi::class.java)
                        .appOssVideoLog(pid, status, downloadTime)
                        .convert()
        }

        /**
         * 删除某个视频的离线数据
         * @param pid 短视频id
         */
        fun appOssVideoRemove(pid: Int): Observable<String> {
                // Only the server-side record is addressed here; this method touches nothing on
                // the device.
                return RetrofitCcFileDownLoadFactory.getInstance()
                        .createCcFileDownLoad(PersonalCenterApi::class.java)
                        .appOssVideoRemove(pid)
                        .convert()
        }

        /**
         * 获取特殊视频token
         * @param userid       用户id
         * @param token        用户访问标识
         * @param pid    下载的视频id
         */
        fun appOssWatermark(userid: Int, token: String, pid: Int): Observable<String> {
                // Needs a user id and token, unlike the sourceId overload above, which sends no
                // credentials.
                return RetrofitCcFileDownLoadFactory.getInstance()
                        .createCcFileDownLoad(PersonalCenterApi::class.java)
                        .appOssWatermark(userid, token, pid)
                        .convert()
        }

        /**
         * 行为埋点
         */
        fun behaviorEvent(eventType: String, sourceId: String, pid: String): Observable<String> {
                return RetrofitCcCpvFactory.getInstance()
                        .createCpvDownApi(PersonalCenterApi::class.java)
                        .behaviorEvent(eventType, sourceId, pid)
                        .convertUgcDownApi()
        }

        /**
         * 行为埋点
         */
        fun behaviorFeedNameEvent(eventType: String, sourceId: String, feedName: String): Observable<String> {
                // Shares behaviorEvent's host and converter, but its third argument is a feed name
                // instead of a pid.
                return RetrofitCcCpvFactory.getInstance()
                        .createCpvDownApi(PersonalCenterApi::class.java)
                        .behaviorFeedNameEvent(eventType, sourceId, feedName)
                        .convertUgcDownApi()
        }


    /**
     * 获取用户中心页视频列表
     *
     * @param uid       用户id
     * @param devid     设备id
     * @param itemId    首次拉取或者下拉刷新时传0，上拉加载更多时传接口返回的itemid中最小值
     * @param pageSize  需要加载的视频个数
     * @param pageNum   需要加载的分页
     * @param keyVersion 秘钥版本号
     */
    fun getUserClipsList(
        uid: Int,
        devid: String,
        searchType: String,
        itemId: Int,
        pageSize: Int,
        pageNum: Int,
        keyVersion: Int,
        devType: String
    ): Observable<String> {
        // Paging uses the cursor and the page number together. For example, if the first call
        // (itemId 0) returns items with itemid 120, 118 and 115, the next load-more call passes
        // 115. This is the only method on the feed host and the only one using convertNew.
        return RetrofitCcFeedFactory.getInstance()
            .createFeed(PersonalCenterApi::class.java)
            .getUserClipsList(
                uid, devid, searchType, itemId,
                pageSize, pageNum, keyVersion, devType
            )
            .convertNew()
    }


    /**
     * 获取用户详细信息
     */
    fun getUserTargetInfo(
            userid: Int,
            token: String,
            target_userid: Int
    ): Observable<String> {
            // The result stays a String, so parsing it into a model is left to the caller.
            return RetrofitCcApiFactory.getInstance()
                    .create(PersonalCenterApi::class.java)
                    .getUserTargetInfo(userid, token, target_userid)
                    .convert()
    }


        /**
     * 取消喜欢
     */
    fun productsDelFavorite(
            userid: Int, token: String, productid: Int
    ): Observable<Boolean> {
            // Pairs with productsFavorite below: both use the same host and the same arguments and
            // are reduced to Boolean, so a caller can handle either toggle with one handler.
            return RetrofitCcApiFactory.getInstance()
                    .create(PersonalCenterApi::class.java)
                    .productsDelFavorite(userid, token, productid)
                    .convertBoolean()
    }

    /**
     * 喜欢视频
     */
    fun productsFavorite(
            userid: Int, token: String, productid: Int
    ): Observable<Boolean> {
            // This favorite path is separate from submitLike, which returns a String through
            // convertString.
            return RetrofitCcApiFactory.getInstance()
                    .create(PersonalCenterApi::class.java)
                    .productsFavorite(userid, token, productid)
                    .convertBoolean()
    }

    /**
     * 关注取关
     */
    fun setUserRelationshipFollow(
            userid: Int,
            token: String,
            target_userid: Int,
            status: Int
    ): Observable<Boolean> {
            // Matches MyFavoriteRepository.setUserRelationshipFollow in shape but is built on
            // PersonalCenterApi.
            return RetrofitCcApiFactory.getInstance()
                    .create(PersonalCenterApi::class.java)
                    .setUserRelationshipFollow(userid, token, target_userid, status)
                    .convertBoolean()
    }

    /**
     * 标记内容不适合
     *
     * @param uid 用户id
     * @param token 用户token
     * @param pid 短视频id
     * @param bprid 不喜欢类型
     */
    fun submitBadProduct(uid: Int, token: String, pid: Int, bprid: Int): Observable<String> {
        // Calls submitBadproducts, with a lower-case p, on the API; bprid is passed through
        // without validation.
        return RetrofitCcApiFactory.getInstance()
                .create(PersonalCenterApi::class.java)
            .submitBadproducts(uid, token, pid, bprid)
            .convertString()
    }

    /**
     * 提交喜欢操作
     * @param uid 用户id
     * @param token 用户token
     * @param pid 短视频id
     */
    fun submitLike(uid: Int, token: String, pid: Int): Observable<String> {
        // submitLike and submitNoLike share their arguments and converter and differ only in the
        // API method called.
        return RetrofitCcApiFactory.getInstance()
                .create(PersonalCenterApi::class.java)
            .submitLike(uid, token, pid)
            .convertString()
    }

    /**
     * 取消喜欢操作
     * @param uid 用户id
     * @param token 用户token
     * @param pid 短视频id
     */
    fun submitNoLike(uid: Int, token: String, pid: Int): Observable<String> {
        return RetrofitCcApiFactory.getInstance()
                .create(PersonalCenterApi::class.java)
            .submitNoLike(uid, token, pid)
            .convertString()
    }



    /**
     * 举报
     */
    fun videoAccusationSend(sourceId: String, memo: String): Observable<String> {
        // The report text in memo is sent as given; empty or long strings are not checked here.
        return RetrofitCcUgcFactory.getInstance()
                .createUgcDownApi(PersonalCenterApi::class.java)
                .videoAccusationSend(sourceId, memo)
                .convertUgcDownApi()
    }




}
