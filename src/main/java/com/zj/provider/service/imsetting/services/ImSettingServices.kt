/*
 * Declares the group-settings HTTP calls for a Retrofit client. Each method maps to one endpoint
 * and returns an RxJava Observable of the parsed response. Reads pass their ids as query
 * parameters. Publishing a setting and removing a word send a request body, and saving a word
 * sends form fields.
 */
package com.zj.provider.service.imsetting.services

import com.zj.provider.service.imsetting.beans.AnnouncementInfo
import com.zj.provider.service.imsetting.beans.GroupBlackListBean
import com.zj.provider.service.imsetting.beans.GroupInfoBean
import com.zj.provider.service.imsetting.beans.GroupSettingInfo
import com.zj.provider.service.imsetting.beans.SensitiveBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit generates the implementation. A null groupId, lastId or owner id leaves that query
 * parameter out, and groupInfo sends its userId argument under the name ownerId.
 */
interface ImSettingServices {

    /**
     * 群黑名单
     */
    @GET("/im/group/read/black/user/list")
    fun blackList(
            @Query("groupId") groupId: Long?,
            @Query("lastId") lastId: Long?
    ): Observable<MutableList<GroupBlackListBean>>

    /**
     * 发布群公告
     */
    @POST("/im/group/setting")
    fun groupSetting(@Body info: GroupSettingInfo?): Observable<AnnouncementInfo>

    /**
     * 群组资料
     */
    @GET("/im/group/read/info")
    fun groupInfo(
            @Query("groupId") groupId: Long?,
            @Query("ownerId") userId: Long?
    ): Observable<GroupInfoBean>


    /** 添加屏蔽词
     * */
    @FormUrlEncoded
    @POST("/im/message/sensitive/word/save")
    fun saveSensitiveWord(@Field("groupId") groupId: Long, @Field("word") word:String?): Observable<SensitiveBean>

    /** 移除屏蔽词
     * */
    @POST("/im/message/sensitive/word/remove")
    fun removeSensitiveWord(@Body id: Long): Observable<SensitiveBean>
}
