/*
 * Drives the consent and permission screens shown before the offer wall, passing view actions to a
 * PermissionModel and gating entry through an ordered chain of checks. createInterceptors builds
 * that chain in a fixed order: risk control, then consent, then Android version. Each
 * interceptor's handler shows its screen on the view and records the matching model event. Entry
 * points start the chain at different indexes so that later steps skip the earlier checks, and the
 * callback given to the chain opens the offer wall. The view is held weakly, and every view call
 * is dropped once it has been collected.
 */
package com.alrebex.ow.mvp.presenter.impl

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.annotation.RequiresApi
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.PermissionModel
import com.alrebex.ow.mvp.model.impl.PrivacyTrackerImpl
import com.alrebex.ow.mvp.presenter.HomePresenter
import com.alrebex.ow.mvp.presenter.impl.interceptor.AndroidVersionInterceptor
import com.alrebex.ow.mvp.presenter.impl.interceptor.ModelCheckInterceptor
import com.alrebex.ow.mvp.presenter.impl.interceptor.RiskControlInterceptor
import com.alrebex.ow.mvp.view.OfferWallView
import com.alrebex.ow.rest.Interceptor2
import com.alrebex.ow.rest.RealChain
import java.lang.ref.WeakReference

class UsageStatsPermissionPresenter(
    private val config: OWConfig?,
    usageStatsPermissionView: OfferWallView?
) :  HomePresenter<OfferWallView> {
    private val model: PermissionModel = PrivacyTrackerImpl(config)
    private val viewRef: WeakReference<OfferWallView> = WeakReference(usageStatsPermissionView)

    /**
     * Records acceptance, persists it, and closes the terms screen. It then resumes the chain at
     * index 2, the Android version check, which skips both risk control and consent.
     */
    override fun onCreate(context: Context) {
        model.onTermsOfUsageAccepted()
        model.setTermsOfUsageAccepted(context, true)
        viewRef.get()?.closeTermesOfUsage()
        startInterceptorChain(context, 2)
    }

    /**
     * Runs the whole chain from index 0, starting with risk control.
     */
    override fun onRegister(context: Context) = startInterceptorChain(context)

    override fun onPageSelected() {
        model.onCheatingClosed()
        viewRef.get()?.closeCheating()
    }

    override fun onUnregister(context: Context) {
        model.onUsageStatsPermissionConfirmed()
        // Below API 21 (LOLLIPOP) the usage access settings action is not available, so the user
        // is sent straight to the offer wall instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            openUsageAccessSettings(context)
        } else {
            viewRef.get()?.jumpToOfferWall(true,3)
        }
    }

    override fun onAttach(context: Context) {
        viewRef.get()?.closeSecConfirmTermesOfUsage()
        model.onSecConfirmAccepted()
        // Index 1 resumes at the consent check, so risk control is not run again after the second
        // confirmation.
        startInterceptorChain(context, 1)
    }

    override fun onRefresh() {
        // Both model events here run only while the view is alive, unlike onCreate and onDestroy,
        // where the model is called regardless of the view.
        viewRef.get()?.run {
            model.onTermsOfUsageDeclined()
        closeTermesOfUsage()
            showSecConfirmTermesOfUsage()
        model.onSecConfirmShown()
    }
    }

    override fun onTabSelected(index: Int) = model.onTabSelected(index)

    override fun onLoad() {
                // As in onRefresh, the skip and close events are recorded only when the view still
                // exists.
                viewRef.get()?.run {
                    model.onUsageStatsPermissionSkipped()
            closeUsageStatsPermission()
            model.onUsageStatsPermissionClosed()
                    jumpToOfferWall(true,2)
                }
    }

    override fun onDestroy() {
        viewRef.get()?.close()
        model.onClose()
    }

    /**
     * pos is the index in the list from createInterceptors where the chain starts. The trailing
     * lambda opens the offer wall with (true, 3).
     */
    private fun startInterceptorChain(
        context: Context,
        pos: Int = 0
    ) = RealChain(createInterceptors(context), pos) {
        viewRef.get()?.jumpToOfferWall(true,3)
    }.proceed()

    private fun createInterceptors(context: Context): List<Interceptor2> {
        val list = mutableListOf<Interceptor2>()

        // Risk control interceptor runs first
        val riskControlInterceptor = RiskControlInterceptor(config)
        // The model event is recorded outside the view check, so it is logged even when the view
        // is gone; the other two handlers follow the same pattern.
        riskControlInterceptor.bindHandler {
            viewRef.get()?.run {
                showCheating()
                jumpToOfferWall(false, 1)
            }
            model.onCheatingShown()
        }
        list.add(riskControlInterceptor)

        // Check user consent to the tracker module
        val consentInterceptor = ModelCheckInterceptor(context,model)
        consentInterceptor.bindHandler {
            viewRef.get()?.showTermesOfUsage()
            model.onTermsOfUsageShown()
        }
        list.add(consentInterceptor)

        val androidInterceptor = AndroidVersionInterceptor(context)
        androidInterceptor.bindHandler {
            viewRef.get()?.showUsageStatsPermission()
            model.onUsageStatsPermissionShown()
        }
        list.add(androidInterceptor)

        return list
    }

    /**
     * Usage access settings need Android API level 21 at least
     */
    @RequiresApi(21)
    private fun openUsageAccessSettings(context: Context) {
        // The first attempt opens the screen for this app through a package URI. If that does not
        // resolve, the generic screen is tried, and if that also fails only a log line is written.
        // Only ActivityNotFoundException is caught.
        try {
            Intent(
                Settings.ACTION_USAGE_ACCESS_SETTINGS,
                Uri.parse("package:" + context.packageName)
            ).run {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
        } catch (e: ActivityNotFoundException) {
            try {
                Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).run {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(this)
                }
            } catch (e: ActivityNotFoundException) {
                Log.i("UsageStatsPermission", "Start usage access settings activity fail!")
            }
        }
    }
}
