/*
 * Routes a tap on a game entry to one of three launch paths, chosen by the bean's type and URL. A
 * downloadable package is deployed with progress shown in the tapped row, then opened from its
 * local index.html after a WebView version check. An "H5_GG" entry opens in a Custom Tab with
 * token and locale appended. Anything else preloads interstitial and rewarded ads and opens in the
 * in-app game web view. Both the web-view and Custom Tab paths upsert a recent-game record keyed
 * by game key, and the helper holds the activity and MultiWebIn for its whole lifetime.
 */
package com.ixrazo.challengecenter.ui.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.data.CCGameBoxStore
import com.ixrazo.challengecenter.data.db.RecentGame
import com.ixrazo.challengecenter.data.db.RecentGame_
import com.ixrazo.challengecenter.data.protocol.LuckTimeBannerBean
import com.ixrazo.challengecenter.ui.fragment.GameListFragment
import com.zj.ad.AdMod
import com.zj.ad.base.AdType
import com.zj.browse.GameDeploy
import com.zj.browse.GamePackService
import com.zj.browse.WebViewLoader
import com.zj.browse.bean.CCGameInfo
import com.zj.browse.bean.WebOptions
import com.zj.browse.proctol.MultiWebIn
import com.zj.provider.service.home.game.GameListApi
import com.zj.provider.service.home.treasure.bean.LuckTimeListBean
import io.objectbox.kotlin.equal
import java.util.regex.Pattern

class GameClickHelper(ac: Activity, mw: MultiWebIn) {

    private val act: Activity = ac
    private val mwi: MultiWebIn = mw

    /**
     * Captures the major version from the WebView user agent, e.g. "Chrome/96.0.4664.45" yields
     * "96"; built lazily so it compiles only on the first version check.
     */
    private val webViewVersionPattern: Pattern by lazy {
        Pattern.compile("Chrome/(\\d+)\\.")
    }

    /**
     * The view must contain the three downloading-status views under these ids, since they are
     * looked up here and driven by the deploy callbacks.
     */
    fun onGameClick(view: View, bean: LuckTimeListBean) {
        val mGameSpecificDownloadingStatus = view.findViewById<RelativeLayout>(R.id.mGameSpecificDownloadingStatus)
        val mGameSpecificDownloadingStatusTextView = view.findViewById<TextView>(R.id.mGameSpecificDownloadingStatusTextView)
        val mGameSpecificDownloadingProgressBar = view.findViewById<ProgressBar>(R.id.mGameSpecificDownloadingProgressBar)

        SensorUtils.addElementClickEvent(
            "game_click",
            remarks = bean.key
        )
        val gameId = try {
            bean.url.split("/")[3]
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        if (bean.type == "GAME" && gameId.isNotEmpty()) {
            // A game under maintenance, or a row whose download status is already visible, does
            // nothing at all, so a second tap during a download starts no second deploy.
            if (bean.status != "MAINTAIN" && mGameSpecificDownloadingStatus.visibility != View.VISIBLE) {
                val zipFileName =
                    "/packages/$gameId.zip"
                val lastModified = System.currentTimeMillis()
                // The deploy callbacks may run off the main thread, so each one posts its view
                // changes through runOnUiThread.
                GamePackService.deployGame(GameDeploy(act,
                    gameId,
                    zipPath = zipFileName,
                    updateProgress = { fileName, downloaded, total ->
                        act.runOnUiThread {
                            // GAME 下载
                            mGameSpecificDownloadingStatus.setNotGone(true)
                            // A total of 0 means the size is not known yet, so the file name is
                            // shown instead of a percentage, which also avoids dividing by zero.
                            if (total == 0L) {
                                mGameSpecificDownloadingStatusTextView.text = fileName
                            } else {
                                // E.g. 512000 of 2048000 bytes gives 25, and the label receives
                                // 500 and 2000 (integer division by 1024).
                                mGameSpecificDownloadingProgressBar.progress = (downloaded.toDouble() / total * 100).toInt()

                                mGameSpecificDownloadingStatusTextView.text = act.getString(R.string.num_percent, downloaded / 1024, total / 1024)
                            }
                        }
                    },
                    onError = {
                        act.runOnUiThread {
                            mGameSpecificDownloadingStatus.setNotGone(false)

                            Toast.makeText(act, it, Toast.LENGTH_LONG).show()
                        }
                    },
                    onFinish = {
                        act.runOnUiThread {
                            mGameSpecificDownloadingStatus.setNotGone(false)

                            // The unpacked game is launched by swapping the bean's URL for a file:
                            // URL to its index.html; the version check then decides whether to
                            // launch or warn.
                            checkWebViewVersion(bean.copy(url = "file:${it.path}/index.html"))
                        }
                    }
                ))
            }
        } else if (bean.type == "H5_GG") {
            launchCustomTabs(bean)
        } else {
            AdMod.loadAd(AdType.INTERSTITIAL)
            AdMod.loadAd(AdType.REWARDED)

            goWebGame(bean)
        }
    }

    fun checkWebViewVersion(bean: LuckTimeListBean) {
        var ua: String? = null
        var webVersion: String? = null
        var _webVersion: Int? = null
        var minimumWebVersion: Int = 55

        try {
            // Returns before creating a WebView or showing a dialog when the activity is going
            // away.
            if (act.isFinishing || act.isDestroyed) return

            // A throwaway WebView exists only to read the default user agent and is destroyed at
            // once.
            val webView = WebView(act)
            val settings: WebSettings = webView.settings
            ua = settings.userAgentString
            webView.destroy()

            val matcher = webViewVersionPattern.matcher(ua)
            if (matcher.find()) {
                webVersion = matcher.group(1)
            }

            // With no "Chrome/NN" token the version counts as Int.MAX_VALUE, so the check passes.
            // The bean's requiredWebViewVersion overrides the default of 55: installed 52 against
            // 55 shows the dialog, 60 launches directly.
            _webVersion = webVersion?.toInt() ?: Int.MAX_VALUE
            minimumWebVersion = bean.requiredWebViewVersion ?: 55
            if (_webVersion < minimumWebVersion) {
                val webviewVersionWarningMsg =
                    "Minimum required Android System WebView version is $minimumWebVersion but the installed version is $_webVersion thus the game may not run properly"

                Log.e("GameListFragment", webviewVersionWarningMsg)

                // OK opens the WebView update flow without starting the game; No starts the game
                // anyway.
                val alertDialog: AlertDialog = AlertDialog.Builder(act)
                    .setMessage(act.getString(R.string.minimum_required_webview_version, "" + minimumWebVersion, webVersion))
                    .setPositiveButton(act.getString(R.string.OK)) { dialog, id ->
                        updateWebView()
                    }
                    .setNegativeButton(act.getString(R.string.No)) { dialog, id ->
                        goWebGame(bean)
                    }
                    .create()

                alertDialog.show()
                // Returns so the game is not launched underneath the dialog.
                return
            }

            goWebGame(bean)
        } catch (e: Exception) {
            // Any failure during the check, such as WebView creation or a version too large for
            // Int, falls back to launching the game.
            goWebGame(bean)
        }
    }

    private fun goWebGame(bean: LuckTimeListBean?) {
        // Nothing is launched or recorded when DoubleClickUtils.isCanDoubleClick() is false or the
        // bean is null.
        if (!DoubleClickUtils.isCanDoubleClick() || null == bean) {
            return
        }

        //添加游戏历史记录
        try {
            // Upserts the history row: Id 0 makes ObjectBox assign a new id on put, while an
            // existing row with the same gameKey lends its Id, so put overwrites it and refreshes
            // lastTime. Failures are swallowed so history never blocks the launch.
            val userBox = CCGameBoxStore.userStore(act).boxFor(RecentGame::class.java)
            val recentGame = RecentGame(
                Id = 0L,
                gameID = bean.id,
                gameKey = bean.key,
                lastTime = System.currentTimeMillis(),
                game = bean
            )
            val query = userBox.query(RecentGame_.gameKey.equal(bean.key)).build()
            // The query is closed in finally even when findFirst throws.
            val game = try { query.findFirst() } finally { query.close() }
            val id = game?.Id ?: 0L
            if (id != 0L) {
                recentGame.Id = id
            }
            userBox.put(recentGame)
        } catch (ignore: Exception) {
        }

        // Each known key fires its own statistics event before launch; CCPOKER opens landscape and
        // AQUARIUM sets isAquarium, while any other key is counted as a battle blocks click.
        when (bean.key) {
            "BRAINAIRE" -> {
                NewVersionStatisticsUtils.game_brainaire_click()
                startGameWebActivity(bean)
            }
            "COINCAT" -> {
                NewVersionStatisticsUtils.game_coincat_click()
                startGameWebActivity(bean)
            }
            "CCPOKER" -> {
                NewVersionStatisticsUtils.game_texas_click()
                startGameWebActivity(bean, true)
            }
            "LUCKYDOG" -> {
                NewVersionStatisticsUtils.game_luckydog_click()
                startGameWebActivity(bean)
            }
            "EXTREME8" -> {
                NewVersionStatisticsUtils.game_extreme8_click()
                startGameWebActivity(bean)
            }
            "AQUARIUM" -> {
                NewVersionStatisticsUtils.game_aquarium_click()
                startGameWebActivity(bean = bean, isAquarium = true)
            }
            "SUPER7" -> {
                NewVersionStatisticsUtils.game_super7_click()
                startGameWebActivity(bean)
            }
            else -> {
                NewVersionStatisticsUtils.game_battle_blocks_click()
                startGameWebActivity(bean)
            }
        }
    }

    /**
     * Maps a list bean into CCGameInfo, turning a null group into "", and passes its ticket count
     * and price as WebOptions.
     */
    private fun startGameWebActivity(
        bean: LuckTimeListBean,
        isLandSpace: Boolean = false,
        isAquarium: Boolean = false
    ) {
        val ccGameInfo = CCGameInfo(
            url = bean.url,
            apiHost = bean.apiHost,
            group = bean.group ?: "",

            id = bean.id,
            name = bean.name,
            propsPrice = bean.propsPrice,
            rankDueTime = bean.rankDueTime,
            key = bean.key,
            type = bean.type
        )

        WebViewLoader.startWithGame(
            mwi,
            "play_game",
            bean = ccGameInfo,
            scene = "main",
            isLandSpace = isLandSpace,
            isAquarium = isAquarium,
            option = WebOptions(
                ticketCount = bean.propsCount,
                ticketPrice = bean.propsPrice
            )
        )
    }

    /**
     * Banner beans carry no group, price, rank due time or tickets, so those are fixed at "" and 0
     * and the game is never opened as aquarium; a null apiHost becomes "".
     */
    fun startGameWebActivity(
        bean: LuckTimeBannerBean,
        isLandSpace: Boolean = false
    ) {
        val ccGameInfo = CCGameInfo(
            url = bean.url,
            apiHost = bean.apiHost ?: "",
            group = "",

            id = bean.id,
            name = bean.name,
            propsPrice = 0,
            rankDueTime = 0L,
            key = bean.key,
            type = bean.type
        )

        WebViewLoader.startWithGame(
            mwi,
            "play_game",
            bean = ccGameInfo,
            scene = "main",
            isLandSpace = isLandSpace,
            isAquarium = false,
            option = WebOptions(
                ticketCount = 0,
                ticketPrice = 0
            )
        )
    }

    /**
     * The Play Store counts as installed only when its package lookup succeeds;
     * NameNotFoundException means absent.
     */
    private fun isGooglePlayInstalled(): Boolean {
        return try {
            val packageInfo = act.packageManager?.getPackageInfo("com.android.vending", 0)
            packageInfo != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * With the Play Store present, opens the WebView listing inside it; otherwise shows a toast
     * and opens an APK download page chosen by CPU architecture.
     */
    private fun updateWebView() {
        try {
            val updaterActivityIntent = Intent(Intent.ACTION_VIEW)

            if (isGooglePlayInstalled()) {
                updaterActivityIntent.setData(
                    Uri.parse(("https://play.google.com/store/apps/details?id=com.google.android.webview"))
                )

                updaterActivityIntent.setPackage("com.android.vending")
            } else {
                val cpuArch = System.getProperty("os.arch")
                val toastMsg =
                    "Google play store not installed, download APK from website. CPU arch: $cpuArch"

                var apkDownloadWebsite: String? = null

                // E.g. "aarch64" or "armv7l" take the arm URL, "x86_64" or "i686" contain "86" and
                // take the x86 URL, and others such as "mips" take the default one; a null arch
                // also takes the arm URL.
                if (cpuArch != null && !(cpuArch.startsWith("arm") || cpuArch.contains("aarch64"))) {
                    if (cpuArch.contains("86")) {
                        apkDownloadWebsite = GameListFragment.Companion.mGameIndexBean?.webviewApkUrl?.x86
                    } else {
                        apkDownloadWebsite =
                            GameListFragment.Companion.mGameIndexBean?.webviewApkUrl?.default
                    }
                } else {
                    apkDownloadWebsite =
                        GameListFragment.Companion.mGameIndexBean?.webviewApkUrl?.arm
                }

                Log.e("GameListFragment", toastMsg)
                Toast.makeText(act, toastMsg, Toast.LENGTH_LONG).show()

                // When the game index bean or its URL for that architecture is absent, a fixed
                // mirror page is used instead.
                if (apkDownloadWebsite == null) {
                    apkDownloadWebsite =
                        "https://www.apkmirror.com/apk/google-inc/android-system-webview/"
                }

                updaterActivityIntent.setData(Uri.parse(apkDownloadWebsite))
            }

            // If no activity can handle the intent, the exception is only logged.
            act.startActivity(updaterActivityIntent)
        } catch (e: Exception) {
            Log.e("error", "activity not found")
        }
    }

    fun launchCustomTabs(bean: LuckTimeBannerBean) {
        val parameters = mapOf(
            "token" to LoginUtils.mCCGameToken,
            "lang" to RequestHeaderInfoUtils.appSystemLocale
        )
        try {
            launchCustomTabs("${bean.url}?${parameters.entries.joinToString("&") { "${it.key}=${it.value}" }}")
        } finally {
            // Runs in finally, so the enter-game tracking call is made even when opening the tab
            // throws; that exception still propagates after it, and the tracking result is
            // ignored.
            GameListApi.trackGameEnterGame(LoginUtils.mCCGameToken, bean.key) { isSuccess, msg, e -> }
        }
    }

    /**
     * Same recent-game upsert as goWebGame, but with no double-click gate and no statistics event
     * before the Custom Tab opens.
     */
    private fun launchCustomTabs(bean: LuckTimeListBean) {
        //添加游戏历史记录
        try {
            val userBox = CCGameBoxStore.userStore(act).boxFor(RecentGame::class.java)
            val recentGame = RecentGame(
                Id = 0L,
                gameID = bean.id,
                gameKey = bean.key,
                lastTime = System.currentTimeMillis(),
                game = bean
            )
            val query = userBox.query(RecentGame_.gameKey.equal(bean.key)).build()
            val game = try { query.findFirst() } finally { query.close() }
            val id = game?.Id ?: 0L
            if (id != 0L) {
                recentGame.Id = id
            }
            userBox.put(recentGame)
        } catch (ignore: Exception) {
        }

        val parameters = mapOf(
                "token" to LoginUtils.mCCGameToken,
                "lang" to RequestHeaderInfoUtils.appSystemLocale
        )
        try {
            launchCustomTabs("${bean.url}?${parameters.entries.joinToString("&") { "${it.key}=${it.value}" }}")
        } finally {
            GameListApi.trackGameEnterGame(LoginUtils.mCCGameToken, bean.key) { isSuccess, msg, e -> }
        }
    }

    private fun launchCustomTabs(url: String) {
        val builder = CustomTabsIntent.Builder()

        val customTabsIntent = builder
                .setUrlBarHidingEnabled(true)
                .setShowTitle(true)
                .setInstantAppsEnabled(true)
                .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
                .build()

        // Uses the browser package picked by CustomTabsHelper; when it is null or the lookup
        // throws, the system chooses the handler.
        val packageName = try {
            CustomTabsHelper.getPackageNameToUse(act)
        } catch (e: Exception) {
            null
        }

        if (packageName != null) {
            customTabsIntent.intent.setPackage((packageName))
        }

        var uri = Uri.parse(url)
        if (uri.scheme.isNullOrEmpty() || true != uri.scheme?.startsWith("http")) {
            uri = Uri.parse("https://$url")
        }
        customTabsIntent.launchUrl(
            act,
            uri
        )
    }
}
