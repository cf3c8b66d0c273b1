/*
 * Declares the Retrofit endpoints for reading and deleting video comments: the latest comment, a
 * user's own comment records, a video's paged comment list, its comment count, and a form-encoded
 * delete. Each method returns an RxJava Observable, so the HTTP call runs only when a subscriber
 * attaches. Both list calls parse into CommentRecordBean, and their size argument defaults to 20
 * when a Kotlin caller omits it.
 */
package com.zj.provider.service.comment.api

import com.zj.provider.service.comment.beans.CommentDeleteResult
import com.zj.provider.service.comment.beans.CommentInfoBean
import com.zj.provider.service.comment.beans.CommentRecordBean
import com.zj.provider.service.comment.beans.LastCommentBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths begin with a slash, so Retrofit resolves them from the host root and drops any path part
 * of the base URL.
 */
interface CommentCenterService {

    /**
     * 获取最新的评论
     */
    @GET("/video/comment/get-last-comment")
    fun getLastComment(): Observable<LastCommentBean>

    /**
     * 获取发布的评论信息
     */
    @GET("/video/comment/get-comment-record")
    fun getCommentRecord(
        @Query("page") page: Int,
        @Query("size") size: Int = 20
    ): Observable<CommentRecordBean>

    /**
     * 获取评论
     */
    @GET("/video/comment/get-video-comment-list")
    fun getDetailCommentList(
        @Query("sourceId") sourceId: String,
        @Query("page") page: Int,
        @Query("size") size: Int = 20,
        @Query("needTop") needTop: Boolean = false
    ): Observable<CommentRecordBean>

    /**
     * 获取视频的评论数量
     */
    @GET("/video/comment/get-comment-count")
    fun getCommentsInfo(
        @Query("sourceId") sourceId: String
    ): Observable<CommentInfoBean>

    /**
     * 删除评论
     */
    @FormUrlEncoded
    @POST("/video/comment/delete-comment")
    fun deleteComment(
        @Field("commentId") commentId: Int,
        @Field("sourceId") sourceId: String,
        @Field("videoUserId") videoUserId: String
    ): Observable<CommentDeleteResult>

}
