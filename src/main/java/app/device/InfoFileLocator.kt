/*
 * Resolves where an info.dat file lives under dortavik/pn. The root is app-private storage when
 * write permission is missing on API 23 and later, otherwise public Downloads on R and later,
 * otherwise the external storage root.
 */
package app.device

import android.Manifest
import android.content.Context
import android.os.Build
import java.io.File

object InfoFileLocator {
    val registry: MutableList<String> = mutableListOf()

    internal fun getInfoFile(context: Context): File {
        val root = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            context.filesDir
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS)
        } else {
            android.os.Environment.getExternalStorageDirectory()
        }
        // Only a File path is built. Neither the file nor its parent directories are created here.
        return File(root.absolutePath + File.separator + "dortavik" + File.separator + "pn/info.dat")
    }
}
