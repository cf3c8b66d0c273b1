/*
 * Implements RegistrationService by delegating both the form submission and the multipart upload
 * to an injected RegistrationRepository. It returns the repository's String Observables unchanged
 * and does no encoding of its own.
 */
package com.ixrazo.usercenter.service.impl

import com.ixrazo.usercenter.data.repository.RegistrationRepository
import com.ixrazo.usercenter.service.RegistrationService

import javax.inject.Inject

import okhttp3.MultipartBody
import okhttp3.RequestBody

import rx.Observable

class RegistrationServiceImpl @Inject constructor() : RegistrationService {

    @Inject
    lateinit var repository: RegistrationRepository

    override fun registration(userid:Int,token:String,questionId: String,questionTitle: String,content: String,pics: String,email : String) : Observable<String> {
        return repository.registration(userid,token,questionId,questionTitle,content,pics,email)
    }

    /**
     * The third parameter is called extension here but questionId in the interface. Kotlin binds
     * overrides by position, so the value is forwarded the same way, but a named argument must use
     * whichever name matches the static type of the receiver.
     */
    override fun upload(userid: RequestBody, token: RequestBody, extension: RequestBody, ftype: RequestBody, part: MultipartBody.Part): Observable<String> {
        return repository.upload(userid,token,extension,ftype,part)
    }
}
