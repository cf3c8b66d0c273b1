/*
 * A text view that favorites or un-favorites one series, either a TV series or a short series, and
 * keeps every button showing the same series in sync. The sync runs through a companion map that
 * links a "type-id" key to a shared MutableLiveData<Boolean>. Each button observes the entry for
 * its key, using its context as the LifecycleOwner, and onChanged feeds setSelected, which sets
 * favoriteState. A click favorites right away, or asks through ConfirmPop before un-favoriting.
 * doSubscribeOperation then calls PartitionApi, and on success posts the new value to the shared
 * entry and sends a SeriesFavoriteStateEvent on Bus. config must set the type and id first,
 * because a seriesId of 0 blocks every request.
 */
package com.zj.rebuild.partition.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.provider.common.widget.dialogs.ConfirmPop
import com.zj.provider.service.partition.api.PartitionApi
import com.zj.rebuild.R
import com.zj.views.DrawableTextView

class FavoriteSeriesButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : DrawableTextView(context, attributeSet, defStyle), Observer<Boolean> {

    /**
     * Mirrors isSelected: FAVORITE when selected, NO_FAVORITE otherwise; only setSelected writes
     * it.
     */
    private var favoriteState = 0

    private var favoriteType = 0

    private var seriesId = 0

    private var onFavoriteStateIfChange: ((Int, Int) -> Unit)? = null

    private var onFavoriteClick: ((Int, Int) -> Unit)? = null

    /**
     * Set before the API call and cleared in the callback on both success and failure, so clicks
     * made while a request is pending are dropped.
     */
    private var isOperating = false

    private var confirmPop: ConfirmPop? = null

    /**
     * Sent on Bus after a successful change; targetState is FAVORITE or NO_FAVORITE, and
     * seriesType is the button's favoriteType.
     */
    data class SeriesFavoriteStateEvent(
        val targetState: Int,
        val seriesId: Int,
        val seriesType: Int
    )

    private val favoriteClickListener = View.OnClickListener {
        if (favoriteState == NO_FAVORITE) {
            doSubscribeOperation(targetState = FAVORITE, seriesId = seriesId)
            // Invoked as soon as the request is started, before its result is known.
            onFavoriteClick?.invoke(FAVORITE, seriesId)
        } else {
            // Any earlier confirmation is closed first, so repeated taps do not stack pop-ups.
            confirmPop?.dismiss()
            confirmPop = ConfirmPop.show(this, R.string.UnFavorite) {
                doSubscribeOperation(targetState = NO_FAVORITE, seriesId = seriesId)
                onFavoriteClick?.invoke(NO_FAVORITE, seriesId)
            }
        }
    }

    init {
        setOnClickListener(favoriteClickListener)
    }

    internal fun doSubscribeOperation(targetState: Int, seriesId: Int) {
        // A request goes out only when none is pending and the id is positive; before config,
        // seriesId is 0, so nothing happens.
        if (!isOperating && seriesId > 0) {
            val subscribe = targetState == FAVORITE
            isOperating = true
            val callback: (Boolean) -> Unit = { result ->
                if (result) {
                    // Posting to the shared entry updates every button observing this key, this
                    // one included, through onChanged.
                    updateState(getFavCacheId(), subscribe)
                    Bus.send(SeriesFavoriteStateEvent(targetState, seriesId, favoriteType))
                    if (subscribe) {
                        ToastUtils.showMoreToast(
                            context,
                            R.mipmap.ic_unfavorite_pop_window_logo,
                            context.getString(R.string.Favorite)
                        )
                    } else {
                        ToastUtils.showMoreToast(
                            context,
                            R.mipmap.ic_favorite_pop_window_show_logo,
                            context.getString(R.string.UnFavorite)
                        )
                    }
                } else {
                    ToastUtils.showAccountToast(
                        context,
                        R.string.Network_error_Please_try_again_later
                    )
                }
                isOperating = false
            }
            // TV_SERIES goes to favoriteSeries; every other type, SHORT_SERIES included, goes to
            // favoriteShortSeries.
            if (favoriteType == TV_SERIES) {
                PartitionApi.favoriteSeries(seriesId, subscribe, callback)
            } else {
                PartitionApi.favoriteShortSeries(seriesId, subscribe, callback)
            }
        }

    }

    fun config(
        favoriteType: Int,
        seriesId: Int,
        onFavoriteStateIfChange: ((Int, Int) -> Unit)? = null,
        onFavoriteClick: ((Int, Int) -> Unit)? = null
    ) {
        // Must run before the fields change, because the key is built from favoriteType and
        // seriesId; otherwise the button would stay registered on the old series' entry.
        unObserver(this)
        this.favoriteType = favoriteType
        this.seriesId = seriesId
        this.onFavoriteStateIfChange = onFavoriteStateIfChange
        this.onFavoriteClick = onFavoriteClick
        (context as? LifecycleOwner)?.let {
            observer(it, this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registers again on attach, since a GONE window visibility may have removed the observer.
        if (getFavCacheId().length > 1) {
            (context as? LifecycleOwner)?.let {
                observer(it, this)
            }
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // INVISIBLE neither adds nor removes the observer.
        if (visibility == View.GONE) {
            unObserver(this)
        } else if (visibility == View.VISIBLE) {
            if (getFavCacheId().length > 1) {
                (context as? LifecycleOwner)?.let {
                    observer(it, this)
                }
            }
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        val currentState = if (selected) FAVORITE else NO_FAVORITE
        favoriteState = currentState
        postInvalidate()
    }

    /**
     * For example, short series 42 gives the key "1-42".
     */
    private fun getFavCacheId() = "$favoriteType-$seriesId"

    companion object {

        const val TV_SERIES = 0

        const val SHORT_SERIES = 1

        const val NO_FAVORITE = 0

        const val FAVORITE = 1

        /**
         * Shared by all buttons, with one LiveData per key; an entry is removed once its last
         * observer leaves.
         */
        private val cachedFavoriteChangeList = linkedMapOf<String, MutableLiveData<Boolean>>()

        private fun observer(lo: LifecycleOwner, fbn: FavoriteSeriesButton) {
            // Clears any earlier registration under the current key, so calls from config, attach
            // and visibility changes do not stack.
            unObserver(fbn)
            val data = cachedFavoriteChangeList[fbn.getFavCacheId()]
                ?: MutableLiveData(fbn.isSelected)
            data.observe(lo, fbn)
            cachedFavoriteChangeList[fbn.getFavCacheId()] = data
        }

        private fun unObserver(fbn: FavoriteSeriesButton) {
            cachedFavoriteChangeList[fbn.getFavCacheId()]?.let { liveData: MutableLiveData<Boolean> ->
                liveData.removeObserver(fbn)
                // Drops unobserved entries so the map does not grow with series nobody displays.
                if (!liveData.hasObservers()) {
                    cachedFavoriteChangeList.remove(fbn.getFavCacheId())
                }
            }
        }

        private fun updateState(id: String, isSubscribed: Boolean) {
            // postValue delivers later on the main thread; if no entry exists, a new LiveData
            // holding the value is stored, so a later observer starts from it.
            val liveData = cachedFavoriteChangeList[id]?.also { it.postValue(isSubscribed) }
                ?: MutableLiveData(isSubscribed)
            cachedFavoriteChangeList[id] = liveData
        }
    }

    override fun onChanged(t: Boolean?) {
        // Null values are ignored.
        t?.let { isSelected ->
            setSelected(isSelected)
        }
    }
}
