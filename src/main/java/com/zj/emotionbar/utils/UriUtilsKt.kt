/*
 * Builds the android.resource uri that UriUtils.getResourceID later cuts back to the drawable id.
 */
package com.zj.emotionbar.utils

import android.content.ContentResolver
import android.content.Context
import androidx.annotation.DrawableRes

fun Context.getResourceUri(@DrawableRes drawableID:Int):String{
    return ContentResolver.SCHEME_ANDROID_RESOURCE+"://"+this.packageName+"/"+drawableID
}
