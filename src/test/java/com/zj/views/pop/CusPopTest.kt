package com.zj.views.pop

import com.ixrazo.messagecenter.tap
import android.app.Activity
import android.os.Looper
import android.view.View
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CusPopTest {

    @Test
    fun showsContentAndOnlyTheDimLayerDismisses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val anchor = activity.findViewById<View>(android.R.id.content)
        var content: View? = null
        var dismissed = 0
        val pop = CusPop.create(anchor).dimColor("#66000000").dimMode(CusPop.DimMode.FULL_SCREEN)
            .outsideTouchDismiss(true).instance()
        pop.setOnDismissListener { dismissed++ }
        pop.show { v, p ->
            content = v
            assertSame(pop, p)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pop.isShowing)

        content!!.tap()
        assertTrue("a tap on the content keeps it open", pop.isShowing)

        (content!!.parent as View).tap()
        assertFalse(pop.isShowing)
        assertTrue(dismissed == 1)
    }
}
