/*
 * Opens the image viewer layout and loads one fixed remote image URL into its ImageViewController
 * once the views exist.
 */
package com.zj.rebuild.im.act

import com.zj.provider.base.RBaseActivity
import com.zj.rebuild.R
import com.zj.rebuild.im.widget.ImageViewController

class ImageViewerActivity : RBaseActivity() {

    override fun getContentId() = R.layout.im_act_image_viewer

    override fun initView() {
        super.initView()
        findViewById<ImageViewController>(R.id.im_image_viewer_image).setImage("https://www.baidu.com/img/PCtm_d9c8750bed0b3c7d089fa7d55720d6cf.png")
    }
}
