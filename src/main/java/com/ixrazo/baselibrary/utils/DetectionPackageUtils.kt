/*
 * Reports whether a package is installed by scanning the package manager's full list of installed
 * packages.
 */
package com.ixrazo.baselibrary.utils

import android.content.Context

object DetectionPackageUtils {
    /**
     * @Description 检查包是否安装
     */
    fun isAvilible(context: Context, packageName: String): Boolean {
        val packageManager = context.getPackageManager()
        // 获取所有已安装程序的包信息
        val pinfo = packageManager.getInstalledPackages(0)
        for (i in pinfo.indices) {
            // The match ignores case, so a name differing only in letter case still counts; an
            // empty list yields false.
            if (pinfo[i].packageName.equals(packageName, true))
                return true
        }
        return false
    }
}
