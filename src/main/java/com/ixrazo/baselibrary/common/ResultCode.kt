/*
 * Holds the numeric response codes and the success string that callers compare server results
 * against, plus two actions tied to codes. tokenExpireLoginOut clears the login, closes every
 * tracked activity and opens the login entry screen in a fresh task. systemMaintenance opens a
 * maintenance screen.
 */
package com.ixrazo.baselibrary.common

import android.content.Intent
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ext.router.startActAddFlags
import com.ixrazo.baselibrary.utils.LoginUtils


class ResultCode {
    companion object {
        /**
         * 登录退出
         */
        const val EXIT_LOGON = 100

        /**
         * 操作成功
         */
        const val SUCCESS = 1

        /**
         * 下载成功
         */
        const val UGC_DOWN_SUCCEDSS = 200

        /**
         * 超过三次注册限制
         */
        const val REGISTRATION_LIMIT = 174

        /**
         * 系统维护
         */
        const val SYSTEM_MAINTENANCE = 905

        /**
         *  手机号注册被限制
         */
        const val PHONE_REGISTRATION_DISABLED = 906

        /**
         * 用户认证失败
         */
        const val AUTH_FAIL = 10009

        /**
         * 服务器错误
         */
        const val SERVER_ERROR = 555

        /**
         * 游戏算法返回成功标识
         */
        const val GAME_SUCCESS = "OK"


        /**
         * 异地登录 账号密码变动
         */
        fun tokenExpireLoginOut() {
            LoginUtils.exitLogin()
            ElvaRixConstant.choiceLanguageOrExitLogin = true
            AppManager.getInstance().finishAllActivity()
            // NEW_TASK lets an activity start from the application context, and CLEAR_TASK empties
            // the task so Back cannot return to old screens. The flags are distinct bits, so +
            // acts like or.
            startActAddFlags(
                BaseApplication.context,
                "com.ixrazo.logincenter.ui.activity.BootLogonActivity",
                Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        }

        /**
         * 系统维护
         */
        fun systemMaintenance() {
            startAct(BaseApplication.context, "com.ixrazo.webcenter.ui.activity.SystemMaintenanceActivity")
        }
    }
}
