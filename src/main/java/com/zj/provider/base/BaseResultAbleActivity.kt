package com.zj.provider.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * An activity that starts another screen by its class name and hands that screen's result to a
 * callback kept for the request code, once, when the result comes back; other results go to onResult.
 */
abstract class BaseResultAbleActivity : AppCompatActivity() {

    private val resultCallbacks = mutableMapOf<Int, (requestCode: Int, resultCode: Int, data: Intent?) -> Unit>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (resultCallbacks.remove(requestCode) ?: ::onResult).invoke(requestCode, resultCode, data)
    }

    /** A result that no callback waits for. */
    open fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    companion object {
        fun startActivityForResult(
            act: BaseResultAbleActivity,
            className: String,
            requestCode: Int,
            onResult: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit
        ) {
            act.resultCallbacks[requestCode] = onResult
            act.startActivityForResult(Intent().setClassName(act, className), requestCode)
        }
    }
}
