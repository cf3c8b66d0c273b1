package com.alrebex.click2.scheduler

import com.alrebex.click2.ClickException
import com.alrebex.click2.ClickHandlerException
import com.alrebex.click2.bean.ClickableBean
import com.alrebex.click2.handler.ClickHandlerFactory
import com.alrebex.click2.listener.AdInteractionListener
import com.alrebex.click2.listener.ClickJumpCallback
import com.alrebex.rcommonlib.utils.RXLogUtil

/**
 * Scheduling the whole handling process of clicking on the RAD ad.
 * When user clicks RAD ad, this class will dispatch click event to
 * corresponding [ClickHandler].
 *
 * The [ClickHandler] will be managed by [ClickHandlerFactory],
 * which will pick the instance of [ClickHandler] by the click jump
 * type of the ad.
 */
internal class ClickScheduler(private val unitId: String) {

    /**
     * Handles the click and performs the jump.
     */
    fun jumpClick(
        clickInfo: ClickableBean,
        onClickJumpListener: ClickJumpCallback?,
        onJSInterfaceListener: AdInteractionListener?
    ) {
        dispatchClick(true, clickInfo, onClickJumpListener, onJSInterfaceListener)
    }

    /**
     * Handles the click without performing the jump.
     */
    fun clickWithoutJump(
        clickInfo: ClickableBean,
        onClickJumpListener: ClickJumpCallback?,
        onJSInterfaceListener: AdInteractionListener?
    ) {
        dispatchClick(false, clickInfo, onClickJumpListener, onJSInterfaceListener)
    }

    private fun dispatchClick(
        needToJump: Boolean,
        clickInfo: ClickableBean,
        onClickJumpListener: ClickJumpCallback?,
        onJSInterfaceListener: AdInteractionListener?
    ) {
        // onStart fires before the handler is chosen, so it is reported even when the ad info
        // lookup below throws.
        onClickJumpListener?.onStart(clickInfo)

        // A new factory per click binds the current listeners to the handlers it returns.
        val handlerFactory = ClickHandlerFactory(
            unitId,
            onClickJumpListener,
            onJSInterfaceListener
        )
        // Requires ad info on the bean; null throws NullPointerException, which neither catch
        // below handles.
        val adInfo = clickInfo.getAdInfo()!!
        val clickHandler = handlerFactory.getHandler(adInfo.getClickJumpType())

        try {
            clickHandler.handle(clickInfo, needToJump)
        } catch (cHandlerError: ClickHandlerException) {
            RXLogUtil.e("RXClick scheduler handler error $cHandlerError, use default handler to process jump.")
            // Use default handler process normal rx click jump.
            handlerFactory.defaultHandler().handle(clickInfo)
        } catch (cError: ClickException) {
            // A click failure falls back to doClick() on the default handler only.
            RXLogUtil.e("RXClick scheduler handler error $cError, use default handler to process click.")
            handlerFactory.defaultHandler().doClick(clickInfo)
        }
    }
}
