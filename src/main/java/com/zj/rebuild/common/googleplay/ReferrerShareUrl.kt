/*
 * Reads the install referrer through the Play referrer client. start builds a client and connects;
 * on an OK result the listener calls getArgs, which saves the referrer string as the redeem code
 * through LoginUtils and then calls end. Other result codes and disconnection take no action. Each
 * step catches and ignores every exception, so a failure just means no code is saved.
 */
package com.zj.rebuild.common.googleplay

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.ixrazo.baselibrary.utils.LoginUtils

object ReferrerShareUrl {

    /**
     * Null until start runs; getArgs and end do nothing useful before then.
     */
    private var mReferrerClient: InstallReferrerClient? = null

    fun end() {
        try {
            mReferrerClient?.endConnection()
        } catch (e: Exception) {
        }
    }

    /**
     * 获取参数
     */
    fun getArgs() {
        try {

            val response: ReferrerDetails? = mReferrerClient?.installReferrer
            val referrerShareUrl = response?.installReferrer
            // With no referrer, an empty string is saved as the redeem code.
            LoginUtils.setRedeemCode(referrerShareUrl ?: "")
            // The connection is closed right after one read.
            end()
        } catch (e: Exception) {
        }
    }

    /**
     * 注册
     */
    fun start(context: Context) {
        try {
            // Each call builds a new client and replaces the reference held in mReferrerClient.
            mReferrerClient = InstallReferrerClient.newBuilder(context).build()
            mReferrerClient?.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            // 连接成功
                            getArgs()
                        }

                        // For unsupported or unavailable results nothing is read or saved, and the
                        // connection stays open.
                        InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                            // 安装来源的API不可用
                        }

                        InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                            // 连接失败
                        }
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {
                    // 连接意外中断
                }

            })
        } catch (e: Exception) {
        }
    }

}
