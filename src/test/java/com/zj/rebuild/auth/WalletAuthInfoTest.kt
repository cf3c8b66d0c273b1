package com.zj.rebuild.auth

import android.graphics.Bitmap
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.waitUntil
import com.luck.picture.lib.entity.LocalMedia
import com.zj.provider.service.wallet.beans.SubmitInfo
import com.zj.rebuild.auth.activity.WalletAuthInfoActivity
import java.io.File
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The creator application form, whose chosen pictures go up before the form is sent. */
@RunWith(RobolectricTestRunner::class)
class WalletAuthInfoTest : StandInTest() {

    /** A chosen picture that can't be read fails while the other one uploads last: the form is not sent without it. */
    @Test
    fun aFailedPictureKeepsTheFormFromBeingSent() {
        signInByPhone("5550021")
        val screen = Robolectric.buildActivity(WalletAuthInfoActivity::class.java).setup().get()
        val lake = File(screen.cacheDir, "lake.png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        @Suppress("UNCHECKED_CAST") val chosen = WalletAuthInfoActivity::class.java.getDeclaredField("mChoiceIms").apply { isAccessible = true }.get(screen) as MutableList<LocalMedia>
        chosen += listOf(File(screen.cacheDir, "gone.png"), lake).map { LocalMedia(it.path, 0, 1, "image/png") }
        screen.submitInfo = SubmitInfo()
        WalletAuthInfoActivity::class.java.getDeclaredMethod("uploadIm").apply { isAccessible = true }.invoke(screen) // as the preview's confirm does
        waitUntil { screen.count == 0 }
        assertNull(screen.submitInfo!!.images)
    }
}
