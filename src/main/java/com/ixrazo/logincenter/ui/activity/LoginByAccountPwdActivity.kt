/*
 * Account-and-password screen: tapping the button copies the two fields into LoginUtils and then
 * opens MainActivity2, without making any request here.
 */
package com.ixrazo.logincenter.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.logincenter.R

class LoginByAccountPwdActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.ixrazo.logincenter.R.layout.login_activity_login_by_account_pwd)

        var mEtAccount: EditText = findViewById(R.id.mEtAccount)
        var mEtPwd: EditText = findViewById(R.id.mEtPwd)
        var btnLogin: Button = findViewById(R.id.btnLogin)

        btnLogin.setOnClickListener {
            // Text that is empty or not a whole number becomes userId 0; for example, "abc" gives
            // 0.
            LoginUtils.userId = mEtAccount.text.toString().toIntOrNull()?:0
            LoginUtils.token = mEtPwd.text.toString()
            startAct("com.ixrazo.elvarix.rebuild.act.MainActivity2")


        }

    }
}
