/*
 * Central singleton that builds one login implementation per LoginType by reflection, stores it on
 * that enum entry, and gives every implementation the same result callback. That callback forwards
 * each result to the single LoginImpl held in lpl, which with() creates on first use and hands the
 * current activity each time. init should run first: it registers the listener that log and error
 * report to, and it is where implementations get their callback. logOut walks every LoginType,
 * reusing stored instances where present.
 */
package com.zj.login

import android.annotation.SuppressLint
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.zj.login.ut.LoginImpl
import com.zj.login.ut.LoginType

@SuppressLint("StaticFieldLeak")
object ThirdLoginCenter {
    /**
     * Stays null until the first with() call; results that arrive before then are only logged, not
     * delivered.
     */
    private var lpl: LoginImpl? = null
    private var eventListeners: OnThirdLoginListeners? = null
    /**
     * One shared callback for all platforms; the trailing Unit makes the lambda's type match the
     * implementations' (..) -> Unit parameter.
     */
    private val mLoginListener = { loginSuccess: Boolean, loginCanceled: Boolean, data: String,case:String ->
        this@ThirdLoginCenter.log(
            "on login result : loginSuccess =  $loginSuccess , loginCanceled = $loginCanceled  case : $case"
        )
        if (lpl != null) {
            lpl!!.postInImpl(loginSuccess, loginCanceled, data, case)
        } else {
            this@ThirdLoginCenter.log(
                "on login result but the lpl is null!!"
            )
        }
        Unit }

    /**
     * Before init sets eventListeners, messages and errors are silently dropped.
     */
    internal fun log(msg: String) {
        eventListeners?.onLog(msg)
    }

    internal fun error(e: Exception){
        eventListeners?.onError(e)
    }

    fun init(
        context: Context,
        l: OnThirdLoginListeners,
        vararg thirds: LoginType
    ) {
        eventListeners = l
        // no types given means every supported platform
        for (il in if (thirds.isEmpty()) LoginType.values() else thirds) {
            // When newInstance throws, the catch block's value is the Unit returned by error, so
            // instance is not a BaseThirdLoginIn and the else branch reports a second error for
            // the same type.
            val instance: Any? = try {
                il.cls.newInstance()
            }catch (e:Exception){
                error(IllegalStateException("the instance create fail , case: ${e.message} ,is your impl class has no any empty constructor"))
            }
            if (instance is BaseThirdLoginIn) {
                il.instance =  instance
                // Implementations get the application context, not the caller's context.
                instance.init(context.applicationContext, mLoginListener)
            } else {
                error(NullPointerException("instance can not be cast to BaseThirdLoginIn."))
            }
        }
    }

    fun logOut(
        context: Context
    ){
        // Covers every LoginType regardless of init; instances stored by init are reused, and a
        // fresh instance is built only where none is stored, whose init is not called here.
        for (il in LoginType.values()) {
            val instance: Any? = il.instance ?: try {
                il.cls.newInstance()
            }catch (e:Exception){
                error(IllegalStateException("the instance create fail , case: ${e.message} ,is your impl class has no any empty constructor"))
            }
            if (instance is BaseThirdLoginIn) {
                il.instance = instance
                instance.logOut(context)
            } else {
                error(NullPointerException("instance can not be cast to BaseThirdLoginIn."))
            }
        }
    }

    @Throws(RuntimeException::class)
    fun with(act: FragmentActivity): LoginImpl {
        // The same LoginImpl is reused across calls; onCall receives the latest activity each
        // time.
        lpl = lpl ?: LoginImpl()
        lpl?.onCall(act)
        return lpl?: throw RuntimeException("no possible!")
    }
}
