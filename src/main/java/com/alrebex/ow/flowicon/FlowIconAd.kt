/*
 * Places a floating offer-wall icon for one unit on an activity and runs its show, hide and
 * dismiss cycle on the UI thread. Callers must set offerFlowIcon before show, because the lazily
 * built template and engine read it with !!. Every visible change goes through FlowIconController
 * and FlowIconManager. One shared FlowIconEventWrapper receives all icon events and holds the
 * current request id, offer and engines. The object registers for activity lifecycle callbacks
 * when it first attaches, and unregisters on dismiss or when the hosting activity pauses while
 * finishing.
 */
package com.alrebex.ow.flowicon

import android.app.Activity

import com.alrebex.AppLifecycleManager
import com.alrebex.SimpleActivityLifecycleCallbacks
import com.alrebex.cache.database.entity.OfferOWFlowIcon
import com.alrebex.cache.database.entity.Template
import com.alrebex.out.RXAdInfo
import com.alrebex.out.ow.flowicon.OWFlowConfig
import com.alrebex.out.ow.flowicon.RXOWFlowIconAd
import com.alrebex.ow.flowicon.engine.FlowIconEngine
import com.alrebex.ow.flowicon.engine.FlowIconEngineHelper
import com.alrebex.ow.flowicon.manager.FlowIconManager
import com.alrebex.ow.flowicon.manager.internal.FlowIconController
import com.alrebex.ow.flowicon.manager.internal.rxdefault.DefaultFlowIconCallback
import com.alrebex.ow.flowicon.manager.template.RXFlowIconBaseTemplate
import com.alrebex.ow.flowicon.manager.template.RXFlowIconTemplateO
import com.alrebex.rcommonlib.tools.ThreadUtils

class FlowIconAd(private val unitId: String) : SimpleActivityLifecycleCallbacks(), RXOWFlowIconAd {

    /**
     * The setter mirrors the value into the event wrapper so its tracking sees the latest id;
     * OfferUpdateCallback also writes here through this setter.
     */
    var requestId: String? = null
        set(value) {
            field = value
            eventListener.requestId = value
        }

    /**
     * Mirrored into the wrapper as well, which reads it with !! in onClick, onCreated and onShow.
     */
    var offerFlowIcon: OfferOWFlowIcon? = null
        set(value) {
            field = value
            eventListener.offerFlowIcon = value
        }

    private var baseTemplate: RXFlowIconBaseTemplate? = null

    private val eventListener by lazy {
        FlowIconEventWrapper()
    }

    private val manager by lazy {
        FlowIconController(
            unitId = unitId,
            callback = DefaultFlowIconCallback(eventListener)
        )
    }

    private val adInfo by lazy {
        RXAdInfo(unitId)
    }

    /**
     * Defaults are dragging off, events routed to the wrapper and a position of 80/80 percent;
     * setOWFlowConfig later overwrites fields of this same object instead of replacing it.
     */
    private val flowConfig by lazy {
        OWFlowConfig.Builder()
            .setDragEnable(false)
            .setOWFlowEventListener(eventListener)
            .setPercentLocation(80, 80)
            .build()
    }

    /**
     * Built on first access from offerFlowIcon, so touching it before the offer is set throws;
     * show reads only templateId from it.
     */
    private val template by lazy {
        Template().apply {
            unitId = offerFlowIcon!!.unitId
            templateId = offerFlowIcon!!.offerWallTemplate.toInt()
            templateAdType = 0
            templateOrientation = 0
            templateTime = 0
        }
    }

    /**
     * The engine receives OfferUpdateCallback, so refreshed offer data flows back into
     * offerFlowIcon and requestId.
     */
    private val engine by lazy {
        FlowIconEngine(offerFlowIcon!!, OfferUpdateCallback(this))
    }

    // Copies the refreshed offer data into the current offer
    private class OfferUpdateCallback(private val owner: FlowIconAd) : (OfferOWFlowIcon) -> Unit {
        override fun invoke(offer: OfferOWFlowIcon) {
            owner.apply {
                offerFlowIcon?.offerWallImpressionUrl = offer.offerWallImpressionUrl
                offerFlowIcon?.appendParams = offer.appendParams
                // Assigning through the setter also updates the wrapper's requestId.
                requestId = offer.requestId
            }
        }
    }

    override fun dismiss() {
        ThreadUtils.runOnUiThread {
            // Only an attached icon is dismissed, and the lifecycle callbacks registered in show
            // are removed at the same moment.
            if (manager.isAttached()) {
                FlowIconManager.dismiss(manager)
                AppLifecycleManager.getInstance().removeActivityLifecycleCallbacks(this)
            }
        }
    }

    override fun hide() {
        ThreadUtils.runOnUiThread {
            if (manager.isAttached() &&
                manager.isVisible()) {
                FlowIconManager.hide(manager)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        val manager = FlowIconManager
        val currActivity = manager.getActivity(this.manager)
        // Cleans up only when the paused activity is the one hosting the icon and it is finishing;
        // pausing another activity, or a pause without finishing, keeps the icon.
        if (currActivity != null &&
            activity == currActivity &&
            (currActivity.isFinishing)) {
            manager.removeFromActivity(activity, this.manager)
            AppLifecycleManager.getInstance().removeActivityLifecycleCallbacks(this)
        }
    }

    override fun setOWFlowConfig(config: OWFlowConfig) {
        flowConfig.immersionStatusBar = config.immersionStatusBar
        (flowConfig.flowEventListener as FlowIconEventWrapper).wrappedListener = config.flowEventListener
        flowConfig.width = config.width
        flowConfig.height = config.height
        // Absolute location wins over percent, and with neither flag set the position resets to
        // 80/80. For example, a config that sets only width also moves the icon back to 80/80.
        flowConfig.customAbsoluteLocation = false
        if (config.customAbsoluteLocation) {
            flowConfig.absoluteLocation = config.absoluteLocation
            flowConfig.customAbsoluteLocation = true
        } else if (config.customPercentLocation) {
            flowConfig.percentLocation = config.percentLocation
        } else {
            flowConfig.percentLocation = Pair(80, 80)
        }
    }

    override fun show(activity: Activity) {
        ThreadUtils.runOnUiThread {
            // There are three cases. If not attached, the template is built and attached. If
            // attached but hidden, the icon is redisplayed. If attached and visible, onShow is
            // only reported again.
            if (!manager.isAttached()) {
                AppLifecycleManager.getInstance().addActivityLifecycleCallbacks(this)
                FlowIconManager.show(
                    activity = activity,
                    unitId = unitId,
                    template = RXFlowIconTemplateO(
                        activity = activity,
                        templateId = template.templateId,
                        config = flowConfig,
                        manager = manager
                    ).apply {
                        initView(offerFlowIcon!!.imageUrl)
                        setOnClickListener {
                            this@FlowIconAd.performClick()
                        }
                        setOnCloseListener {
                            this@FlowIconAd.hide()
                        }
                        // Stored inside apply, which runs before FlowIconManager.show is called,
                        // so baseTemplate is already set when the engine helper is built below.
                        baseTemplate = this
                    },
                    flowConfig = flowConfig,
                    manager = manager
                )
                // Engines reach the wrapper only after attaching, so any event raised before this
                // point sees null engines and skips them.
                eventListener.baseEngine = engine
                eventListener.flowEngine = FlowIconEngineHelper(unitId, baseTemplate!!)
                eventListener.templateId = template.templateId.toString()
            } else if (manager.isAttached() &&
                !manager.isVisible()) {
                FlowIconManager.display(manager)
            } else {
                // Goes to the wrapper, which forwards the event to the caller, resumes the helper
                // and deletes the cached offer.
                flowConfig.flowEventListener?.onShow(adInfo)
            }
        }
    }

    private fun performClick() {
        // The click is posted through ThreadUtils rather than handled inside the view's click
        // callback.
        ThreadUtils.post {
            eventListener.onClick(adInfo)
        }
    }
}
