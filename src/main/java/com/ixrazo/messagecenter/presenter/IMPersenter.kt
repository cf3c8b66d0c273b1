/*
 * Loads the friends list, new-friend list and user searches, and sends add-friend, agree and
 * delete requests, through the injected IM service, reporting each outcome to the view. The
 * list-style responses arrive as a bare JSON array string, which is wrapped in an object with a
 * list key so Gson can map it onto FriendsBean. Any parse failure, null body or request error is
 * turned into a null result callback, so the view always gets a callback once a request ends. Only
 * some methods check the network first or show and hide loading.
 */
package com.ixrazo.messagecenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.messagecenter.data.protocol.FriendsBean
import com.ixrazo.messagecenter.presenter.view.IMView
import com.ixrazo.messagecenter.service.IMService

import javax.inject.Inject

class IMPersenter @Inject constructor() : BasePresenter<IMView>() {

    /**
     * Set by Dagger when it builds this presenter; lateinit, so any call before injection throws.
     */
    @Inject
    lateinit var mService: IMService

    /**
     * Offline or failing requests reach onUpdateFriendsErrorData; successful ones reach
     * onUpdateFriendsData with a bean or null.
     */
    fun getFriendsData() {

        if (!checkNetWork()) {
            // True is passed for offline, the same flag a timeout-type error would produce.
            mView.onUpdateFriendsErrorData(true)
            return
        }
        // Called with no argument, while getNewFriendData passes 0 to the same service method.
        val observable = mService.getFriendsData()
        execute(observable, object : BaseSubscriber<String?>(mView) {
            override fun onError(e: Throwable?) {
                super.onError(e)
                // The base handler runs first, then the view gets the flag
                // getErrorSocketTimeoutType computes.
                mView.onUpdateFriendsErrorData(getErrorSocketTimeoutType(e))
            }

            override fun onNext(t: String?) {
                if (t != null) {
                    // Example: t = "[{..},{..}]" becomes "{list:[{..},{..}]}"; Gson's
                    // fromJson(String) reads leniently, so the unquoted key is accepted.
                    try {
                        // wrap the raw array so it maps onto FriendsBean's list
                        val tmp = "{list:${t}}"
                        mView.onUpdateFriendsData(Gson().fromJson(tmp, FriendsBean::class.java))
                    } catch (e: Exception) {
                        // If t is not an array, for example an object or plain text, the wrapped
                        // string fails to parse and the view receives null instead of a crash.
                        mView.onUpdateFriendsData(null)
                    }
                } else {
                    // A null body is reported the same way as a parse failure.
                    mView.onUpdateFriendsData(null)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * Same flow as getFriendsData but with its own view callbacks, and it asks the service for the
     * list with argument 0.
     */
    fun getNewFriendData() {

        if (!checkNetWork()) {
            mView.onUpdateNewFriendErrorData(true)
            return
        }

        // The 0 argument is what separates this request from the plain friends request.
        val observable = mService.getFriendsData(0)
        execute(observable, object : BaseSubscriber<String?>(mView) {
            override fun onError(e: Throwable?) {
                super.onError(e)
                mView.onUpdateNewFriendErrorData(getErrorSocketTimeoutType(e))
            }

            override fun onNext(t: String?) {
                if (t != null) {
                    try {
                        // Same array wrapping as the friends list, so one bean type serves both
                        // lists.
                        val tmp = "{list:${t}}"
                        mView.onUpdateNewFriendData(Gson().fromJson(tmp, FriendsBean::class.java))
                    } catch (e: Exception) {
                        mView.onUpdateNewFriendData(null)
                    }
                } else {
                    mView.onUpdateNewFriendData(null)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * Sends an add-friend request with no network check and no loading indicator; the raw response
     * string, or null on error, goes to the view.
     */
    fun requestAddFriend(userid_target: Int, bytype: Int) {
        val observable = mService.requestAddFrinend(userid_target, bytype)
        execute(observable, object : BaseSubscriber<String?>(mView) {
            override fun onError(e: Throwable?) {
                super.onError(e)
                // Null tells the view the request failed, after the base error handling has run.
                mView.onRequestAddFriendResult(null)
            }

            override fun onNext(t: String?) {
                if (t != null) {
                    // The response is passed through unparsed.
                    mView.onRequestAddFriendResult(t)
                } else {
                    mView.onRequestAddFriendResult(null)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * Accepts a request from the target user; loading is shown first and hidden in both the error
     * and the success path.
     */
    fun requestAgree(userid_target: Int) {
        mView.showLoading()
        val observable = mService.requestAgree(userid_target)
        execute(observable, object : BaseSubscriber<Boolean?>(mView) {
            override fun onError(e: Throwable?) {
                super.onError(e)
                mView.onRequestAgreeResult(null)
                // hideLoading runs after the result callback, so the view handles the null result
                // while still showing loading.
                mView.hideLoading()
            }

            override fun onNext(t: Boolean?) {
                if (t != null) {
                    mView.onRequestAgreeResult(t)
                } else {
                    mView.onRequestAgreeResult(null)
                }
                // Runs for null and non-null results alike, so loading never stays on after a
                // response.
                mView.hideLoading()
            }
        }, lifecycleProvider)
    }

    /**
     * Deletes a friend; targetId is echoed back in every callback so the view knows which entry
     * the result belongs to.
     */
    fun requestDelete(targetId: Int) {
        mView.showLoading()
        val observable = mService.requestDelete(targetId)
        execute(observable, object : BaseSubscriber<Boolean?>(mView) {
            override fun onError(e: Throwable?) {
                super.onError(e)
                // Null with the original targetId marks a failed delete for that entry.
                mView.onRequestDeleteResult(null, targetId)
                mView.hideLoading()
            }

            override fun onNext(t: Boolean?) {
                if (t != null) {
                    mView.onRequestDeleteResult(t, targetId)
                } else {
                    mView.onRequestDeleteResult(null, targetId)
                }
                // Loading is hidden after either outcome, mirroring requestAgree.
                mView.hideLoading()
            }
        }, lifecycleProvider)

    }

    /**
     * Search that shows loading and reports through onSearchOneUpdate; unlike searchUser it has no
     * network check.
     */
    fun searchOneUser(keyword:String){
        mView.showLoading()
        val observable = mService.searchUserData(keyword)
        execute(observable, object : BaseSubscriber<String?>(mView) {
            override fun onError(e: Throwable?) {
                super.onError(e)
                mView.onSearchOneUpdate(null)
                mView.hideLoading()
            }

            override fun onNext(t: String?) {
                if (t != null) {
                    try {
                        // Same array wrapping as the friends list, so results parse into
                        // FriendsBean.
                        val tmp = "{list:${t}}"
                        mView.onSearchOneUpdate(Gson().fromJson(tmp, FriendsBean::class.java))
                    } catch (e: Exception) {
                        mView.onSearchOneUpdate(null)
                    }
                } else {
                    mView.onSearchOneUpdate(null)
                }
                // Reached after a result, a parse failure or a null body, so loading is always
                // hidden on success.
                mView.hideLoading()
            }
        }, lifecycleProvider)
    }



    /**
     * Quiet variant of the search: no loading indicator, results go to onSearchUpdate, and offline
     * calls return with no callback.
     */
    fun searchUser(keyword:String){

        if (!checkNetWork()) {
            return
        }
        val observable = mService.searchUserData(keyword)
        execute(observable, object : BaseSubscriber<String?>(mView) {
            override fun onError(e: Throwable?) {
                super.onError(e)
                // A failed search is reported as a null result, the same as an empty or unparsable
                // body.
                mView.onSearchUpdate(null)
            }

            override fun onNext(t: String?) {
                if (t != null) {
                    try {
                        val tmp = "{list:${t}}"
                        mView.onSearchUpdate(Gson().fromJson(tmp, FriendsBean::class.java))
                    } catch (e: Exception) {
                        mView.onSearchUpdate(null)
                    }
                } else {
                    mView.onSearchUpdate(null)
                }
            }
        }, lifecycleProvider)
    }
}
