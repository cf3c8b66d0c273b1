/*
 * Groups fixed integer and string constants (levels, call ids, event names, error codes, share
 * targets) and two helpers that use them. buildJsFunc measures an on-screen view, puts its
 * position into a JSONObject of parameters, and renders each entry as a JavaScript assignment. It
 * then appends a script read from the app assets by getJsReadStr. saveImgToAlbum saves a base64
 * image only when storage-write permission is granted and reports the outcome through a callback
 * tagged with the caller's cid. The constant groups hold no state.
 */
package com.zj.browse

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.zj.browse.bean.CapsuleInfo
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Objects
import org.json.JSONObject

object Constance {
  object Levels {
    const val LEVEL_INIT = 9963921
    const val LEVEL_ROUTE = 9925733
    const val LEVEL_REDIRECT = 9851732
    const val LEVEL_EXCUTE_JS = 9935120
    const val LEVEL_ERROR = 9996567
    const val LEVEL_FINISH = 9998610
  }

  object CallIDs {
    const val CALL_ID_REJECT = 1479733
    const val CALL_ID_RESOLVE = 1463430
    const val CALL_ID_ADS = 17957507
    const val CALL_ID_LOG = 17974322
    const val CALL_ID_CHECK_AD = 1148726
  }

  /**
   * Values equal the HTTP status codes for success and not-found.
   */
  object ResultCodes {
    const val OK: Int = 200
    const val NO_PARAMS: Int = 404
  }

  const val sceneMain = "main"

  const val loveBottle = "LOVE_BOTTLE"

  object Communication {
    const val INJECT_JS: String = "injection"
    const val ON_CREATE = "on_create"
    const val ON_PAGE_FINISHED = "on_page_finished"
    const val ON_ALBUM_SAVED = "album_saved"
    const val EXIT = "on_exit"
  }

  object EmmitType {
    const val UPDATE_ASSET = "update_asset"
    const val NEED_RELOAD_ASSET = "need_reload_asset"
    const val NEED_HIDE_CAPSULE = "need_hide_capsule"
    const val HIDE_MASK = "hide_mask"
    const val ADD_FRIEND = "add_friend"
    const val SHOW_ADD_FRIENDS = "show_add_friends"
    const val OPEN_NEWBIE_CARD = "open_newbie_card"
  }

  object ShareType {
    const val FACE_BOOK = "FACEBOOK"
    const val LINE = "LINE"
    const val WHATS_APP = "WHATSAPP"
    const val I_MESSAGE = "IMESSAGE"
    const val MORE = "MORE"
  }

  object AppTypes {
    const val APP_TYPE_SIMPLE = "simple"
    const val APP_TYPE_GAME = "game"
  }

  object ADTypes {
    const val REWARD: String = "REWARD"
    const val INTERS: String = "INTERS"
  }

  object ADEventTypes {
    const val LOAD = "load"
    const val CLICK = "click"
    const val ERROR = "error"
    const val SHOW = "show"
    const val FAIL = "fail"
    const val HIDE = "hide"
  }

  object JsEventType {
    const val LOG: String = "log"

    const val EXIT: String = "exit"

    const val WITHDRAW = "withdraw"

    const val PASTE = "paste"

    const val TRACK: String = "track"
    const val TRACK_NEW: String = "trackNew"

    const val START_WATCH = "start_watch"

    const val SHARE = "share"

    const val OPEN_MALL = "open_mall"

    const val EMIT = "emit"

    const val AD_CHECK: String = "adcheck"
    const val AD_SHOW: String = "adshow"
    const val AD_SHOW_PLACMENT: String = "adshowgiveplacement"
    const val AD_LOAD: String = "adload"

    const val VIBRATE: String = "vibrate"
  }

  object AdErrorTypes {
    const val TYPE_ERROR: String = "TYPE_ERROR"

    const val SHOW_ERROR: String = "SHOW_ERROR"
  }

  /**
   * Error names are plain strings handed to callbacks; saveImgToAlbum passes PERMISSION_DENIED as
   * the message when the storage permission is missing.
   */
  object ErrorTypes {
    const val UNKNOWN: String = "UNKNOWN"

    const val NULL_PAYPAL: String = "NULL_PAYPAL"
    const val NULL_MESSAGE: String = "NULL_MESSAGE"
    const val CANCELED: String = "CANCELED"
    const val TIMEOUT = "TIMEOUT"
    const val ALBUM_SAVE_ERROR = "ALBUM_SAVE_ERROR"
    const val PERMISSION_DENIED = "PERMISSION_DENIED"
    const val SHARE_ERROR = "SHARE_ERROR"
    const val IMAGE_FORMAT_ERROR = "IMAGE_FORMAT_ERROR"
    const val NULL_WD_TYPE = "NULL_WD_TYPE"
    const val NULL_WD_CENT = "NULL_WD_CENT"
    const val NULL_HANDLER = "NULL_HANDLER"
    const val FB_NOT_INSTALL = "FB_NOT_INSTALL"
    const val NULL_CMD = "NULL_CMD"
    const val SHARE_BUSY = "SHARE_BUSY"
  }

  private const val GAME_JSON_FILENAME: String = "game_inject.js"

  /**
   * Reads the whole named asset into memory in 1024-byte chunks and decodes it with the platform
   * default charset. On IOException it prints the trace and falls back to an empty script. Both
   * streams are closed in finally either way.
   */
  private fun getJsReadStr(context: Context, name: String = GAME_JSON_FILENAME): String {
    var inputStream: InputStream? = null
    var byteArrayOutputStream: ByteArrayOutputStream? = null

    try {
      inputStream = context.assets.open(name)
      byteArrayOutputStream = ByteArrayOutputStream()
      val buf = ByteArray(1024)

      var act = 0

      // The loop ends when read returns -1 at end of stream. Each write copies only the act bytes
      // actually read, so a short final chunk carries no stale buffer bytes.
      while ((inputStream.read(buf).also { act = it }) > 0) {
        byteArrayOutputStream.write(buf, 0, act)
      }

      return byteArrayOutputStream.toString()
    } catch (e: IOException) {
      e.printStackTrace()
    } finally {
      inputStream?.close()
      byteArrayOutputStream?.close()
    }

    return ""
  }

  // paypal url encode
  const val payPalUrl =
    "https%3A%2F%2Fapi.example%2Fuser/auth%2Fpaypal"

  const val payPalScheme =
    "https://www.paypal.com/connect/?flowEntry=static"

  /**
   * A null capsule makes the final requireNonNull throw NullPointerException with the given
   * message. When paramsBuilder is given, it is the object that gets mutated and rendered, so the
   * caller sees the added ns.capsule entry.
   */
  fun buildJsFunc(capsule: View?, paramsBuilder: JSONObject? = null): String {
    var params = JSONObject()
    try {
      if (capsule != null) {
        val rect = Rect()
        capsule.getGlobalVisibleRect(rect)

        val manager: WindowManager =
          capsule.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        // Both branches yield the screen width used to measure the capsule's distance from the
        // right edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          val bounds: Rect = manager.currentWindowMetrics.bounds
          point.set(bounds.width(), bounds.height())
        } else {
          val dis = manager.defaultDisplay
          dis.getRealSize(point)
        }

        params = paramsBuilder ?: params
        // CapsuleInfo gets top, the gap from the capsule's right edge to the screen's right edge,
        // width and height. For example, a screen width of 1080 and rect.right of 1040 give a
        // right offset of 40. It is serialized with fastjson and parsed back so it sits in params
        // as a nested JSONObject.
        params.put(
          "ns.capsule",
          JSONObject(
            JSON.toJSONString(
              CapsuleInfo(
                rect.top,
                (point.x - rect.right),
                capsule.width,
                capsule.height
              )
            )
          )
        )
      }
    } catch (e: Exception) {
      // A failure while measuring leaves params without ns.capsule, and a script is still
      // produced.
      e.printStackTrace()
    }
    val builder = StringBuilder()
    for (key in params.keys()) {
      var item = params[key]
      // Strings and chars become quoted, escaped JS literals. Numbers, booleans and nested
      // JSONObjects are appended through toString, which already reads as JS literals.
      if (item is String || item is Char) {
        // escaped JS string literal
        item = JSONObject.quote(item.toString())
      }
      // Each key is written raw as an assignment target, so a key such as ns.capsule sets a
      // property on the ns parameter. A key that is not a valid JS target breaks the whole script.
      builder.append(";").append(key).append("=").append(item)
    }

    // The result reads javascript:(function(ns){'use
    // strict';k=v;...;})(window.cg||(window.cg={})); followed by the asset script. The assignments
    // therefore land on window.cg, which is created if absent, before the asset code runs.
    return ("javascript:(function(ns){'use strict'"
            ) + builder.toString() +
            ";})" + "(window.cg||(window.cg={}));" +
            getJsReadStr(
              Objects.requireNonNull<Context>(capsule?.context, "act should not be null here!")
            )

  }


  /**
   * On API 23 and above, the save runs only with WRITE_EXTERNAL_STORAGE granted, and the UTL
   * result string is passed through as the third callback argument with cid. Below API 23 neither
   * branch runs and onSaved is not called.
   */
  fun saveImgToAlbum(
    act: FragmentActivity,
    cid: String,
    base64String: String,
    onSaved: (Boolean, String, String?) -> Unit
  ) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (act.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED
      ) {
        UTL.saveBase64ImgToAlbum(act, base64String) {
          onSaved(it.isNullOrEmpty(), cid, it)
        }
      } else {
        // The permission request is not awaited, and failure is reported at once, so the caller
        // must retry after the user grants access.
        act.requestPermissions(
          arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
          31102
        )
        onSaved(false, cid, Constance.ErrorTypes.PERMISSION_DENIED)
      }
    }
  }
}
