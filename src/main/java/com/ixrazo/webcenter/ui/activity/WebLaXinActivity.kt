/*
 * Invite screen that loads a page into a bridge WebView and lets the page start sharing through
 * the appShare handler. The page sends a platform code, and the handler maps it to a
 * share-platform number and records an analytics click. It then asks Share for a ShareBean and
 * builds a share from the title, content and URL prepared in initView and initData. Finally it
 * reports the outcome against the bean's shareid. The back button gets its listener only after the
 * page finishes loading.
 */
package com.ixrazo.webcenter.ui.activity

import android.app.Activity
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.route.JumpFieldConstant
import com.ixrazo.baselibrary.ui.activity.BaseActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.claptube.sharelibrary.CallBack
import com.ixrazo.claptube.sharelibrary.ShareFactory
import com.ixrazo.sharemiddleware.OnShareInfoCallBack
import com.ixrazo.sharemiddleware.Share
import com.ixrazo.sharemiddleware.data.protocol.ShareBean
import com.ixrazo.webcenter.R
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import kotlinx.android.synthetic.main.web_laxin_bridge_activity_layout.*

/**
 * Description：通过Url 展示网页

 */
@PageName("invite_friend")
class WebLaXinActivity : BaseActivity(),View.OnClickListener {
    //地址
    private var url: String = ""
    //分享
    private var SHARE_TITLE = ""
    // SHARE_CONTENT_PREFIX is read from resources in initView and joined with SHARE_URL in
    // initData, so initView must run first or the content starts with an empty prefix.
    private var SHARE_CONTENT_PREFIX = ""
    private var SHARE_CONTENT = ""
    private var SHARE_URL = ""
    override fun setListener() {
        mBridgeWebView.setWebChromeClient(object :WebChromeClient(){
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress 100 can arrive more than once, and setting the same listener again has
                // no further effect; until it arrives, this class gives the back button no
                // listener.
                if (newProgress==100){
                    mScanCodeHeadBack.setOnClickListener(this@WebLaXinActivity)
                }
            }
        })
        mBridgeWebView.registerHandler("appShare",object :BridgeHandler{
            override fun handler(data: String, function: CallBackFunction) {
                // -10086 marks a code that no branch matched, so unknown codes skip sharing; data
                // must be a decimal integer string, because toInt throws otherwise.
                var platform=-10086
                when(data.toInt()){
                    1->{//FaceBook
                        platform=0
                        SensorUtils.addElementClickEvent("invite_friend",
                            "page_title" to "invite_friend",
                            "element_type" to "facebook")
                    }
                    // Code 2 selects platform 1 but records no click event.
                    2->{
                        platform=1
                    }
                    3->{//message
                        platform=3
                        SensorUtils.addElementClickEvent("invite_friend",
                            "page_title" to "invite_friend",
                            "element_type" to "message")
                    }
                    4->{//more
                        platform=-1
                        SensorUtils.addElementClickEvent("invite_friend",
                            "page_title" to "invite_friend",
                            "element_type" to "more")
                    }
                }
                if (platform!=-10086){
                    //分享链接
                    Share.getInstance().doShare(-1, 6,platform, object : OnShareInfoCallBack {
                        override fun onCallBack(share: ShareBean?) {
                            if (share!=null){
                                ShareFactory.getShareManager(this@WebLaXinActivity)
                                    .setPlatform(platform)
                                    .setTitle(SHARE_TITLE)
                                    .setContent(SHARE_CONTENT)
                                    .setUrl(SHARE_URL)
                                    .setCallBack(object :CallBack{
                                        override fun onShareEnd(platForm: Int, resultCode: Int) {
                                            // A resultCode of RESULT_OK is reported as 1, any other
                                            // result as 2.
                                            Share.getInstance().report(share.shareid,if (resultCode==Activity.RESULT_OK) 1 else 2)
                                        }
                                    }).doShare(this@WebLaXinActivity)
                            }
                        }
                    })
                }
            }
        })
    }
    override fun setContent(): Any {
        return R.layout.web_laxin_bridge_activity_layout
    }
    override fun initData() {
        if (url!="") mBridgeWebView.setWebView(url)
        // The invite link is the file load address followed by /i/ and the user's code, so a code
        // of abc gives <address>/i/abc; the content is the prefix with that link appended.
        SHARE_URL=ElvaRixConstant.getFileLoadAddress+"/i/"+LoginUtils.getCode()
        SHARE_CONTENT=SHARE_CONTENT_PREFIX+SHARE_URL
    }
    override fun initView() {
        // A missing or empty WEBPATH extra leaves url empty, and initData then skips loading the
        // page.
        url = if (intent.getStringExtra(JumpFieldConstant.WEBPATH).isNullOrEmpty()) "" else intent.getStringExtra(JumpFieldConstant.WEBPATH)!!
        SHARE_TITLE=getString(R.string.ElvaRix)
        SHARE_CONTENT_PREFIX=getString(R.string.Join_ElvaRix_now_to_get_1_reward)
        StatusBarUtil.setOnlyPadding(this,mScanCodeLaXinHeadLayout)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.mScanCodeHeadBack->{
                finish()
            }
        }
    }
}
