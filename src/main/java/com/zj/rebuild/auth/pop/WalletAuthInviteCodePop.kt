package com.zj.rebuild.auth.pop

import android.view.View
import android.widget.EditText
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.provider.service.wallet.api.CreatorAuthAPi
import com.zj.provider.service.wallet.beans.AuthResultInfo
import com.zj.rebuild.R
import com.zj.rebuild.auth.activity.WalletAuthInfoActivity
import com.zj.views.pop.CusPop

/**
 * The creator certification's invite-code pop: a code that the back end confirms opens the
 * certification form, as the home page's general apply does; a refused code stays with its message.
 */
class WalletAuthInviteCodePop private constructor(v: View, info: AuthResultInfo?, code: String) {

    private val cusPop: CusPop? = CusPop.create(v)
        .contentId(R.layout.wallet_auth_invite_code_pop)
        .focusAble(true)
        .outsideTouchDismiss(true)
        .instance()

    init {
        cusPop?.show { view, _ ->
            val input = view.findViewById<EditText>(R.id.auth_invite_code_input)
            input.setText(code)
            view.findViewById<View>(R.id.auth_invite_code_confirm).setOnClickListener {
                CreatorAuthAPi.confirmCode(input.text.toString().trim()) { isSuc, result, _, errorBody ->
                    if (isSuc && result?.success == true) {
                        cusPop.dismiss()
                        StartActivityUtils.internalStartActivity(
                            v.context, WalletAuthInfoActivity::class.java,
                            "key_code_type" to result.creatorInvite,
                            "key_bigv_name" to (result.nickname ?: ""),
                            "key_bigv_avatar" to (result.avatar ?: ""),
                            "key_frozen" to (info?.frozen ?: false),
                            "key_frozen_ts" to info?.frozeTs,
                            "key_frozen_ts_config" to (info?.frozeConfig ?: "")
                        )
                    } else {
                        ToastUtils.showAccountToast(v.context, errorBody?.message ?: v.context.getString(R.string.auth_invite_code_invalid))
                    }
                }
            }
        }
    }

    companion object {
        fun show(v: View, info: AuthResultInfo?, code: String = ""): WalletAuthInviteCodePop = WalletAuthInviteCodePop(v, info, code)
    }
}
