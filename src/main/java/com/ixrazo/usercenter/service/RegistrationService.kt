/*
 * Declares a plain-value form submission and a multipart upload whose fields arrive already
 * wrapped as OkHttp RequestBody values, alongside one MultipartBody part.
 */
package com.ixrazo.usercenter.service

import okhttp3.MultipartBody
import okhttp3.RequestBody

import rx.Observable

interface RegistrationService {
    fun registration(userid:Int,token:String,questionId: String,questionTitle: String,content: String,pics: String,email : String) : Observable<String>
    fun upload(userid:RequestBody, token:RequestBody, questionId:RequestBody, ftype:RequestBody, part:MultipartBody.Part): Observable<String>
}
