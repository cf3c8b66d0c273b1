/*
 * Shows a player's prize records on two swipeable pages, phone prizes on page 0 and in-app prizes
 * on page 1, and switches between them from a navigation bar. The constructor inflates the layout,
 * builds the pager adapter from two prebuilt page views and the two record lists, and links taps
 * on the navigation bar to the pager. show() then picks the starting tab from which lists are
 * empty. Every close goes through dismiss(), which runs the caller's close callback before the
 * dialog goes away.
 */
package com.alrebex.ow.mvp.view.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alrebex.open.R
import com.alrebex.ow.mvp.model.entity.PhonePrizeRecord
import com.alrebex.ow.mvp.model.entity.MyPrizeRecordBean
import com.alrebex.ow.mvp.view.fragment.adapter.MyPrizeRecordAdapter
import com.alrebex.ow.mvp.view.fragment.adapter.PhonePrizeRecordAdapter
import com.alrebex.ow.widget.BasePressBackDialog
import com.alrebex.ow.widget.RXWallPrizeRecordNavigation

class MyPrizeRewardRecordDialog(
    private val activity: FragmentActivity,
    private val phoneRecordDataList: MutableList<PhonePrizeRecord>,
    private val inAppPrizeRecordDataList: MutableList<MyPrizeRecordBean>,
    private val onCloseBlock: () -> Unit
) : BasePressBackDialog(activity) {
    /**
     * Built the first time the adapter is created in init. The order matters: index 0 must be the
     * phone-prize layout and index 1 the in-app layout, because the adapter looks up each page's
     * views by position.
     */
    private val pageViews by lazy {
        val pageViews = mutableListOf<View>()
        pageViews.add(
            View.inflate(
                activity,
                R.layout.roulax_wall_myprize_record_phoneprize,
                null
            )
        )
        pageViews.add(
            View.inflate(
                activity,
                R.layout.roulax_wall_myprize_record_inappprize,
                null
            )
        )
        return@lazy pageViews
    }
    /**
     * These three fields are set once in init and read again in show() and in the navigation
     * listener.
     */
    private var pageAdapter: MyPrizeRecordViewPageAdapter? = null
    private var navigation: RXWallPrizeRecordNavigation? = null
    private var viewPager: ViewPager? = null
    init {
        // Because the dialog is passed as the root, the inflate call returns the dialog itself, so
        // this listener covers the whole dialog area.
        View.inflate(activity, R.layout.roulax_wall_dialog_myprize_record, this).setOnClickListener {
            onContentClick(it)
        }
        // The adapter is stored in a field and also attached here, so both record lists are handed
        // to the pager at construction time.
        viewPager = findViewById<ViewPager>(R.id.roulax_myprize_record_vp).also {
            pageAdapter = MyPrizeRecordViewPageAdapter(pageViews, phoneRecordDataList, inAppPrizeRecordDataList)
            it.adapter = pageAdapter
        }
        findViewById<ImageView>(R.id.roulax_myprize_record_close).setOnClickListener {
            onCloseClicked(it)
        }
        // viewPager is assigned above, so the pager already exists when this listener first fires.
        // Pages change without animation.
        navigation = findViewById<RXWallPrizeRecordNavigation>(R.id.roulax_myprize_record_navigation).also {
            it.setOnNavClickListener { oldPos, newPos ->
                if (oldPos == newPos) {
                    return@setOnNavClickListener
                }
                viewPager?.setCurrentItem(newPos, false)
            }
        }
    }

    /**
     * The tab is chosen after super.show(). For example, 0 phone records and 3 in-app records open
     * tab 1; 2 and 0 open tab 0; both empty or both non-empty also open tab 0. The navigation bar
     * and the pager are set together so that the highlighted tab matches the visible page.
     */
    override fun show() {
        super.show()
        if (phoneRecordDataList.isEmpty() && inAppPrizeRecordDataList.isNotEmpty()) {
            navigation?.selectTab(1)
            viewPager?.setCurrentItem(1, false)
        } else if (phoneRecordDataList.isNotEmpty() && inAppPrizeRecordDataList.isEmpty()) {
            navigation?.selectTab(0)
            viewPager?.setCurrentItem(0, false)
        } else {
            navigation?.selectTab(0)
            viewPager?.setCurrentItem(0, false)
        }
    }

    // Consumes clicks on the dialog body.
    private fun onContentClick(v: View) {
    }

    /**
     * Goes through the dismiss() override below, so the close callback runs.
     */
    private fun onCloseClicked(v: View) {
        dismiss()
    }

    /**
     * Serves the prebuilt page views instead of creating new ones. instantiateItem adds the same
     * View instance each time, and destroyItem removes it so that it can be added again later.
     */
    class MyPrizeRecordViewPageAdapter(
        val views: List<View>,
        private val phoneRecordList: MutableList<PhonePrizeRecord>,
        private val inAppPrizeRecordList: MutableList<MyPrizeRecordBean>
    ) : PagerAdapter() {
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(views[position])
        }

        /**
         * Two here, one for each entry of pageViews.
         */
        override fun getCount(): Int {
            return views.size
        }

        /**
         * Each page shows its list with a fresh row adapter when the list has entries. An empty
         * list hides the list and shows the empty-state image instead. Any position above 1 is
         * only added to the container.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = views[position]
            when(position) {
                0 -> {
                    val recyclerview = view.findViewById<RecyclerView>(R.id.roulax_phoneprize_record_list)
                    if (!phoneRecordList.isEmpty()) {
                        recyclerview.isVisible = true
                        recyclerview.adapter = PhonePrizeRecordAdapter(phoneRecordList)
                    } else {
                        recyclerview.isVisible = false
                    }
                    // This code only ever makes the empty-state image visible. When there are
                    // records, the image keeps whatever visibility the layout gives it.
                    val nodata = view.findViewById<ImageView>(R.id.roulax_phoneprize_record_nodata)
                    if (phoneRecordList.isEmpty()) {
                        nodata.isVisible = true
                    }
                }
                1 -> {
                    val recyclerview = view.findViewById<RecyclerView>(R.id.roulax_myprize_record_list)
                    if (!inAppPrizeRecordList.isEmpty()) {
                        recyclerview.isVisible = true
                        recyclerview.adapter = MyPrizeRecordAdapter(inAppPrizeRecordList)
                    } else {
                        recyclerview.isVisible = false
                    }
                    val nodata = view.findViewById<ImageView>(R.id.roulax_myprize_record_nodata)
                    if (inAppPrizeRecordList.isEmpty()) {
                        nodata.isVisible = true
                    }
                }
                else -> {
                }
            }
            // The view must not already have a parent when it is added here, which is why
            // destroyItem removes it.
            container.addView(view)
            return view
        }

        /**
         * The page object returned by instantiateItem is the view itself, so pages are matched by
         * equality.
         */
        override fun isViewFromObject(view: View, source: Any): Boolean {
            return view == source
        }
    }

    /**
     * The callback runs before super.dismiss() on every close path, including the close button.
     */
    override fun dismiss() {
        onCloseBlock.invoke()
        super.dismiss()
    }
}
