package com.zj.provider.common

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import java.math.RoundingMode
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat

fun Activity.getContentView(): View = window.decorView.findViewById(android.R.id.content)

/** The activity's content view, as the callers that pass the activity read it. */
@JvmName("contentViewOf")
fun getContentView(activity: Activity): View = activity.getContentView()

/** The activity's content view, as the callers that read it as a property read it. */
val Activity.contentView: View
    @JvmName("contentViewProperty") get() = getContentView()

/** [ImageView.loadSafely] for the callers that pass the view. */
@JvmName("loadSafelyOf")
fun loadSafely(v: ImageView, o: (RequestManager) -> Unit) = v.loadSafely(o)

/**
 * 仅在所属 Activity 未结束时使用 Glide 加载
 */
fun ImageView.loadSafely(o: (RequestManager) -> Unit) {
    try {
        val isActivityValid =
            context is Activity && !(context as Activity).isFinishing
        // A context that is not an Activity never loads; errors from Glide are caught and only
        // logged.
        if (isActivityValid) {
            Glide.with(this).run(o)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 字符串的 MD5 十六进制值
 */
fun String.toMd5(): String {
    // The result is "" when MD5 is unavailable.
    try {
        val instance = MessageDigest.getInstance("MD5")//获取md5加密对象
        val digest = instance.digest(this.toByteArray(Charsets.UTF_8))//对字符串进行加密
        val buffer = StringBuffer()
        //把没一个byte 做一个与运算 0xff;
        for (b in digest) {
            //与运算
            val value = b.toInt() and 0xff
            //加密后的字符串
            var text = Integer.toHexString(value)
            // Padding keeps every byte at two digits, so 0x0a gives "0a" and the result is always
            // 32 characters.
            if (text.length < 2) {
                //如果是一位的 ，补0
                text = "0$text"
            }
            buffer.append(text)
        }
        return buffer.toString()
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    }
    return ""
}
/**
 * Float 保留两位小数
 */
fun Float.toNoMore2Digits() :String{
    // "0.##" drops trailing zeros: 3.0 gives "3" and 1.235 gives "1.24".
    val df  = DecimalFormat("0.##").apply {
        this.roundingMode = RoundingMode.HALF_UP
    }
    return  df.format(this)
}
/**
 * Double 保留两位小数
 */
fun Double.toNoMore2Digits()  :String{
    val df  = DecimalFormat("0.##").apply {
        this.roundingMode = RoundingMode.HALF_UP
    }
    return  df.format(this)
}

/**
 * 异常的扩展
 */
fun <T, R> T.tryWith(inTry: T.() -> R): R? {
    return tryWith(inTry){}
}
/**
 * 异常的扩展
 */
fun <T, R> T.tryWith(inTry: T.() -> R,onError: (T.() -> Unit)? = null): R? {
    // Only Exception is caught, and null means either a failure or a null result.
    return try {
        inTry(this)
    } catch (e:Exception){
        e.printStackTrace()
        onError?.invoke(this)
        null
    }
}
