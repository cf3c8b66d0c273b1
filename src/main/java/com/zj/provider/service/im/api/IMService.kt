/*
 * Declares the instant-messaging HTTP endpoints as a Retrofit interface, so Retrofit builds the
 * implementation and each method becomes one request whose path comes from its GET or POST
 * annotation. Arguments reach the server in three ways: @Query values are appended to the URL,
 * @Body objects are serialized by the converter configured on the Retrofit instance, and @Field
 * values make up a url-encoded body under @FormUrlEncoded. With the usual RxJava2 call adapter,
 * each returned Observable sends its request only when subscribed. The methods share no state and
 * need no call order, and each response is decoded into the method's declared return type.
 */
package com.zj.provider.service.im.api

import com.alibaba.fastjson.JSONObject
import com.zj.database.entity.EmoticonInfo
import com.zj.database.entity.MessageInfoEntity
import com.zj.emotionbar.data.Emoticon
import com.zj.emotionbar.data.EmoticonPack
import com.zj.provider.service.im.BlockUserInfo
import com.zj.provider.service.im.ConversationRankingInfo
import com.zj.provider.service.im.IMItemAdminInfo
import com.zj.provider.service.im.IMPrivateChatInfo
import com.zj.provider.service.im.IMRecommendMoreVInfo
import com.zj.provider.service.im.PayEmoticonInfo
import com.zj.provider.service.im.QuestionRewardInfo
import com.zj.provider.service.im.QuestionRewardUpdateInfo
import com.zj.provider.service.im.RefuseMessageInfo
import com.zj.provider.service.im.ReportMessageInfo
import com.zj.provider.service.im.RevokeMessageInfo
import com.zj.provider.service.im.SetAdminInfo
import com.zj.provider.service.im.TrailerInfo
import com.zj.provider.service.im.UpdateQuestionRewardResult
import com.zj.provider.service.partition.beans.SuccessModel
import com.zj.provider.service.wallet.beans.AuthResultInfo

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The string in each annotation, not the Kotlin parameter name, is what goes on the wire, so
 * removeChat sends ownerId as targetUserId and messageId as status. Some methods share one path
 * and differ only in their arguments: getGroupSearchUserList adds code to the member-list query
 * that getGroupUserList uses, and the second checkUserBlack adds groupId to the first. Retrofit
 * leaves nullable query arguments out of the URL when they are null, as in getRewardQuestionList.
 * payEmoticon and both checkUserBlack methods are POSTs that carry data only in the query string.
 * updateConversationRewardSetting posts a whole list as its body, and getRecommendRecentMsg
 * returns an untyped JSONObject that the caller must read.
 */
interface IMService {

    //消息列表相关

    /**
     * 获取消息列表
     */
    @GET("/im/message/read/msg/interval")
    fun getGroupMessageList(
        @Query("msgId") msgId: Long,
        @Query("groupId") groupId: Long,
        @Query("type") type: Int,
        @Query("channel") channel: String
    ): Observable<Map<String, List<MessageInfoEntity>>>

    /**
     * 拒绝消息
     */
    @POST("/im/message/reject/ques")
    fun refuseMessage(@Body body: RefuseMessageInfo): Observable<SuccessModel>

    /**
     * 撤回消息
     */
    @POST("/im/message/revoke")
    fun revokeMessage(@Body body: RevokeMessageInfo): Observable<SuccessModel>

    /**
     * 私聊用户简介
     */
    @GET("/im/group/read/fans/private/list")
    fun getPrivateChatMessageList(@Query("msgId") msgId: Int): Observable<IMPrivateChatInfo>

    /**
     * 免费听
     */
    @GET("/im/message/read/reward/message")
    fun getRewardQuestionList(
        @Query("lastId") lastId: Long?,
        @Query("groupId") groupId: Long?,
        @Query("page") page: Int?,
        @Query("senderUserId") senderUserId: Long?,
        @Query("questionStatus") questionStatus: Int?
    ): Observable<List<MessageInfoEntity>>

    /**
     * 获取用户身份信息
     */
    @GET("/im/creator/read/getAuthed")
    fun getUserAuth(@Query("userId") userId: Int): Observable<AuthResultInfo>

    /**
     * 获取推荐最近发过消息
     */
    @GET("/im/message/read/recommend/msg")
    fun getRecommendRecentMsg(@Query("groupIds") groupIds: Long): Observable<JSONObject>

    /**
     * 举报群消息
     */
    @POST("/im/message/report")
    fun reportChatMsg(@Body body: ReportMessageInfo): Observable<Boolean>

    /**
     * 隐藏私聊对话
     */
    @FormUrlEncoded
    @POST("/im/group/private/chat/remove")
    fun removeChat(
        @Field("groupId") groupId: Long,
        @Field("targetUserId") ownerId: Int,
        @Field("status") messageId: Int
    ): Observable<SuccessModel>

    /**
     * 私聊搜索V
     */
    @GET("/im/group/read/search")
    fun searchOwner(@Query("search") search: String): Observable<List<IMRecommendMoreVInfo>>

    //end

    //表情相关

    /**
     * 获取表情包
     */
    @GET("/im/emotion/read/list")
    fun getEmoticonList(): Observable<MutableList<EmoticonPack<Emoticon>>>

    /**
     * 获取表情包内容
     */
    @GET("/im/emotion/read/item/list")
    fun getEmoticonItemList(@Query("emotionId") emotionId: Int): Observable<List<EmoticonInfo>>

    /**
     * 购买表情
     */
    @POST("/im/emotion/write/obtain")
    fun payEmoticon(@Query("emotionId") emotionId: Int): Observable<PayEmoticonInfo>

    //end

    //群相关

    /**
     * 获取群搜索用户列表
     */
    @GET("/im/group/read/group/member/list")
    fun getGroupSearchUserList(
        @Query("groupId") groupId: Long,
        @Query("code") code: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<List<IMItemAdminInfo>>

    /**
     * 获取群所在用户
     */
    @GET("/im/group/read/group/member/list")
    fun getGroupUserList(
        @Query("groupId") groupId: Long,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<List<IMItemAdminInfo>>

    /**
     * 获取群在线用户
     */
    @GET("/im/group/read/recommend/user")
    fun getRecommendUserList(@Query("rank") rank: Int): Observable<List<IMRecommendMoreVInfo>>

    /**
     * 获取群榜单
     */
    @GET("/im/group/read/group/rank")
    fun getConversationRanking(
        @Query("groupId") groupId: Long,
        @Query("rank") rank: Int
    ): Observable<List<ConversationRankingInfo>>

    /**
     * 获取最近群信息
     */
    @GET("/im/group/read/group/recently")
    fun getRecentVList(): Observable<List<IMRecommendMoreVInfo>>

    /**
     * 获取推荐群信息
     */
    @GET("/im/group/read/recommend/me")
    fun getRecommendVList(): Observable<List<IMRecommendMoreVInfo>>

    /**
     * 获取更多群信息
     */
    @GET("/im/group/read/recommend/all-group")
    fun getRecommendMoreVList(@Query("page") page: Int): Observable<List<IMRecommendMoreVInfo>>

    /**
     * 获取预览信息
     */
    @GET("/im/group/read/activity/info")
    fun getGroupTrailer(@Query("groupId") groupId: Long): Observable<TrailerInfo>

    /**
     * 删除预览信息
     */
    @POST("/im/group/activity/remove")
    fun deleteTrailer(@Body body: TrailerInfo): Observable<SuccessModel>

    /**
     * 保存预览信息
     */
    @POST("/im/group/activity/save")
    fun saveTrailer(@Body body: TrailerInfo): Observable<SuccessModel>

    /**
     * 获取管理员列表
     */
    @GET("/im/group/read/group/manager/list")
    fun getIMAdminList(
        @Query("groupId") groupId: Long,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<List<IMItemAdminInfo>>

    /**
     * 设置群管理员
     */
    @POST("/im/group/group/manager/add")
    fun setIMAdmin(@Body body: SetAdminInfo): Observable<SuccessModel>

    /**
     * 检测目标是否拉黑了我
     */
    @POST("/im/group/read/black/user/check")
    fun checkUserBlack(@Query("targetUserId") targetUserId: Int): Observable<Boolean>

    /**
     * 检测自己是否拉黑了目标
     */
    @POST("/im/group/read/black/user/check")
    fun checkUserBlack(@Query("groupId") groupId: Long, @Query("targetUserId") targetUserId: Int): Observable<Boolean>

    /**
     * 拉黑用户
     */
    @POST("/im/group/black/user/deal")
    fun blockUser(@Body body: BlockUserInfo): Observable<SuccessModel>

    /**
     * 获取群提问回复收益配置
     */
    @GET("/im/group/read/reward/list")
    fun getConversationRewardSetting(@Query("groupId") groupId: Long): Observable<MutableList<QuestionRewardInfo>>

    /**
     * 设置群提问回复收益配置
     */
    @POST("/im/group/reward/setting")
    fun updateConversationRewardSetting(@Body list: MutableList<QuestionRewardUpdateInfo>): Observable<UpdateQuestionRewardResult>
    //end
}
