/*
 * Declares the form-encoded POST endpoints that CommentCommitApi uses to submit a comment and to
 * clap one. Each argument is sent as a named form field in the request body, and parentId defaults
 * to 0 for Kotlin callers that omit it.
 */
package com.zj.provider.service.comment.api

import com.zj.provider.service.comment.beans.CommentCommitResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CommentCommitService {

    /**
     * 提交评论
     */
    @FormUrlEncoded
    @POST("/video/comment/submit-video-comment")
    fun commentCommit(
        @Field("sourceId") sourceId: String,
        @Field("videoUserId") videoUserId : String,
        @Field("parentId") parentId: Int = 0,
        @Field("content") content: String
    ): Observable<CommentCommitResult>

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("/video/comment/praise/comment")
    fun commentClap(
        @Field("id") id: Long,
        @Field("type") type: Int
    ): Observable<String>
}
