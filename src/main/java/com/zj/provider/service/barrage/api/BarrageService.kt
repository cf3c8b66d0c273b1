package com.zj.provider.service.barrage.api

import com.zj.provider.service.barrage.beans.BarrageListInfo
import com.zj.provider.service.barrage.beans.BarragePraiseInfo
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**@Description: 弹幕
 */
interface BarrageService {
    /**获取弹幕的数据*/
    @GET("/video/barrage/read/list")
    fun getBarrageByTimeRange(@Query("begin") begin:Int, @Query("end") end:Int,
                              @Query("sourceId") sourceId:String): Observable<BarrageListInfo>

    /**发送弹幕*/
    @FormUrlEncoded
    @POST("/video/barrage/submit")
    fun commitBarrage(@Field("content")content:String,@Field("timeLine")timeLine:Int,
                              @Field("sourceId")sourceId: String):Observable<Boolean>

    /**获取弹幕点赞信息*/
    @GET("/video/barrage/read/praise/info")
    fun getBarragePraiseInfo(@Query("barrageUserId")barrageUserId:Int,
                             @Query("sourceId")sourceId:String,
                             @Query("videoBarrageId")videoBarrageId:Int):Observable<BarragePraiseInfo>

    /**点赞弹幕*/
    @FormUrlEncoded
    @POST("/video/barrage/praise")
    fun praiseBarrage(@Field("type")type:Int,
                      @Field("sourceId")sourceId: String,
                      @Field("videoBarrageId")videoBarrageId: Int,
                      @Field("praiseId")praiseId: Int):Observable<Boolean>
    /**举报弹幕*/
    @FormUrlEncoded
    @POST("/video/barrage/accusation")
    fun reportBarrage(@Field("userId")userId: Int,
                      @Field("sourceId")sourceId: String,
                      @Field("videoBarrageId")videoBarrageId: Int,
                      @Field("reason")reason: String):Observable<Boolean>
}
