/*
 * Builds an external-storage path under ElvaRix from the current millisecond time plus the input's
 * last segment: a/b.png at time T gives ElvaRix/Tb.png.
 */
package com.ixrazo.baselibrary.utils

import android.os.Environment
import java.io.File

object UgcFileDownUtils {

    fun getUgcDownFilePath(path: String): String {
        var filePath =
            Environment.getExternalStorageDirectory().path + "${File.separator}ElvaRix"

        var date = System.currentTimeMillis()

        filePath += "${File.separator}$date${path.substring(path.lastIndexOf("/") + 1)}"
        return filePath
    }
}
