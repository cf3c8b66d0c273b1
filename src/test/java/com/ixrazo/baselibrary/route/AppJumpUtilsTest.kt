package com.ixrazo.baselibrary.route

import android.app.Application
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.event.JumpToMainEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 8: a banner, H5 or bulletin page name becomes a tab switch or the screen that it names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppJumpUtilsTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun pageNameOpensItsScreen() {
        AppJumpUtils.internalJumpApp("CashOut", app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity", intent.component!!.className)
        assertEquals(ElvaRixConstant.WALLET_PAGE_INDEX_CASH_OUT,
            intent.getIntExtra(ElvaRixConstant.WALLET_PAGE_INDEX, -1))

        AppJumpUtils.internalJumpApp("exchange", app)
        assertEquals(ElvaRixConstant.WALLET_PAGE_INDEX_CLAPCOINS,
            shadowOf(app).nextStartedActivity.getIntExtra(ElvaRixConstant.WALLET_PAGE_INDEX, -1))
    }

    @Test
    fun tabNamesSwitchTabsAndUnknownNamesDoNothing() {
        val tabs = mutableListOf<Int>()
        val subscription = Bus.observe<JumpToMainEvent>().subscribe { tabs.add(it.tab) }
        try {
            AppJumpUtils.internalJumpApp("Index", app)
            AppJumpUtils.internalJumpApp("PersonalCenter", app)
            AppJumpUtils.internalJumpApp("no such page", app)
        } finally {
            subscription.unsubscribe()
        }
        assertEquals(listOf(EventConstant.MAIN_TAB_VIDEO, EventConstant.MAIN_TAB_USER), tabs)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
