package com.zj.rebuild.im

import android.view.View
import com.zj.rebuild.R
import com.zj.rebuild.im.act.ImageViewerActivity
import com.zj.rebuild.im.widget.ImageViewController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The image viewer shows its picture as a still, with no play button. */
@RunWith(RobolectricTestRunner::class)
class ImageViewerTest {

    @Test
    fun showsThePictureAsAStill() {
        val image = Robolectric.buildActivity(ImageViewerActivity::class.java).setup().get()
            .findViewById<ImageViewController>(R.id.im_image_viewer_image)
        assertEquals(View.VISIBLE, image.thumbView!!.visibility)
        assertEquals(View.GONE, image.vPlay!!.visibility)
    }
}
