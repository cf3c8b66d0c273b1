/*
 * Builds the upload header as one pipe-separated string of device, app version, timezone and login
 * fields after a fixed prefix, with fixed "2" and "0" slots.
 */
package com.ixrazo.baselibrary.utils

object VideoUpLoadHeaderUtils {

    fun getCCUploadHeader(): String {

        return "elvarixV1.0;"+RequestHeaderInfoUtils.getUUID()+"|2|"+
                RequestHeaderInfoUtils.getSystemVersion()+"|"+
                RequestHeaderInfoUtils.getVersionName() +"|"+
                RequestHeaderInfoUtils.getVersionCode()+"|"+
                RequestHeaderInfoUtils.getTimezone()+"|"+"0"+ "|"+"0" +"|"+
                LoginUtils.getToken()+"|"+ LoginUtils.getUserid().toString() +"|" +"0"
    }


}
