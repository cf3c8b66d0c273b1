/*
 * Receives JSON commands from page script through the callcmd bridge method, reads cid and cmd
 * from them, and answers through WebViewService.postToClient. An album command hands the image
 * source to Constance.saveImgToAlbum and reports the result in its callback; any other non-empty
 * command is forwarded with the raw JSON.
 */
package com.zj.browse.proctol

import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.zj.browse.Constance
import com.zj.webkit.nimbus.web.WebViewService
import com.zj.webkit.proctol.WebJavaScriptIn
import org.json.JSONObject

/**
 * JavaScript bridge that receives `callcmd` requests from the web page and dispatches them.
 * @property act FragmentActivity
 * @property name String
 */
class CusWebJsIn(private val act: FragmentActivity, override val name: String = "webkit") : WebJavaScriptIn {


    @JavascriptInterface
    fun callcmd(json: String) {
        // These defaults stay empty when parsing throws, so malformed JSON falls through to the
        // NULL_CMD reply with an empty cid.
        var cid = ""
        var cmd = ""
        var params: JSONObject? = null
        try {
            params = JSONObject(json)
            cid = params.optString("cid")
            cmd = params.optString("cmd")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        if (cmd.isEmpty()) {
            WebViewService.postToClient(cid, 9925733, 1479733, "NULL_CMD")
            return
        }
        if (cmd == "album") {
            // A missing params object gives null and returns with no reply; a missing image key
            // gives an empty string, which is still passed on.
            val imgSrc = params?.optJSONObject("params")?.optString("image")
            if (imgSrc == null) {
                return
            }
            // The callback first posts the message under album_saved, then answers the given key
            // with the success code pair or with the same failure pair used for NULL_CMD.
            Constance.saveImgToAlbum(act, cid, imgSrc){
                suss, key, msg->
                WebViewService.postToClient("album_saved", 0, 0,msg)
                if (suss) {
                    WebViewService.postToClient(key, 9925733, 1463430, null)
                } else {
                    WebViewService.postToClient(key, 9925733, 1479733, msg)
                }
            }

        } else {
            // The command name becomes the key and the untouched JSON is the payload.
            WebViewService.postToClient(cmd, 9935120, 0, json)
        }
    }


}
