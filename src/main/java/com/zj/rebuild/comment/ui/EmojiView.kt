/*
 * Shows a grid of emoji drawables named cm001 to cm057 and passes the tapped one's name to
 * mEmojiSelectListener. Construction inflates the layout into this view. An idle handler then runs
 * showEmojiRunnable once. That runnable works out a column count and gap from the screen width,
 * then installs a FillWidthDecoration, a GridLayoutManager and an EmojiAdapter on the recycler.
 * The adapter resolves each name to a drawable id at bind time.
 */
package com.zj.rebuild.comment.ui

import android.content.Context
import android.graphics.Rect
import android.os.Looper
import android.os.MessageQueue
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zj.rebuild.R
import com.zj.views.ut.DPUtils
import java.util.Locale

class EmojiView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {



    companion object {
        private const val DEFAULT_SIZE: Float = 36f
        private const val DEFAULT_LEFT_MARGIN: Float = 18f
        private const val DEFAULT_RIGHT_MARGIN: Float = 18f
        private const val TAG: String = "EmojiFragment"
    }
    private var mEmojiRecyclerView:RecyclerView? = null
    init {
        val emojiView:View= LayoutInflater.from(context).inflate(R.layout.comment_emoji_fragment, this,true);
        mEmojiRecyclerView = emojiView.findViewById(R.id.emojiRecycler);
        mEmojiRecyclerView?.setHasFixedSize(true);

        // Setup waits until the queue is idle, which comes after construction finishes, so the
        // later init block has assigned showEmojiRunnable by then; calling it here directly would
        // hit the uninitialized lateinit. Returning false removes the handler after this single
        // run.
        Looper.myQueue().addIdleHandler(object : MessageQueue.IdleHandler {
            override fun queueIdle(): Boolean {
                showEmojiRunnable.run()
                return false
            }
        })
    }


    inner class EmojiSource<T>(var emojiSource: T)

    /**
     * Builds the 57 names, zero-padded to three digits: 1 gives cm001, 10 gives cm010, 57 gives
     * cm057.
     */
    private fun fillEmojiResource(): List<EmojiSource<String>> {
        val list = ArrayList<EmojiSource<String>>()
        for (i in 1..57) {
            if (i < 10) {
                list.add(EmojiSource("cm00" + i))
            } else {
                list.add(EmojiSource("cm0" + i))
            }
        }
        return list
    }

    private lateinit var showEmojiRunnable: Runnable
    init {
        showEmojiRunnable = Runnable {
            val resources = resources
            // 每个Item尺寸
            val itemSize =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SIZE, resources.displayMetrics)
            val margin =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10F, resources.displayMetrics)
            // 屏幕宽度
            val screenWidth = context?.resources?.displayMetrics?.widthPixels
            // 左右边距之和
            val horizontalMargin =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LEFT_MARGIN + DEFAULT_RIGHT_MARGIN, resources.displayMetrics)
            val availableWidth = screenWidth?.minus(horizontalMargin)
            // n items fit with n-1 gaps of 10 dp between them, so one margin is added back before
            // dividing. At 1080 px wide and density 3: item 108, margin 30, available
            // 1080-108=972, and (972+30)/(108+30)=7.26 gives 7 columns.
            val columnCount = if (availableWidth != null) {
                ((availableWidth + margin) / (itemSize + margin)).toInt()
            } else {
                null
            }
            val normalColumnWidth = if (availableWidth != null) {
                // Width left over after the items: 972 - 7*108 = 216 px in the example.
                availableWidth - (columnCount?.times(itemSize) ?: 0f)
            } else {
                null
            }
            val spacingColumnSize = if (columnCount != null) {
                columnCount - 1
            } else {
                null
            }
            val spacingWidth = if (normalColumnWidth != null) {
                // Spread over the columnCount-1 gaps between columns: 216/6 = 36 px per gap.
                normalColumnWidth / (spacingColumnSize ?: 1)
            } else {
                null
            }
            // Each side of a gap takes half, so 18 px. Without a screen width, the 10 dp margin is
            // used and the grid falls back to 6 columns.
            val gap = if (spacingWidth != null) spacingWidth / 2 else margin
            val decoration = FillWidthDecoration(gap, columnCount ?: 6)
            val emojiList = fillEmojiResource()
            val mAdapter = EmojiAdapter(emojiList)
            val reallyColumnCount = columnCount ?: 6
            mEmojiRecyclerView?.addItemDecoration(decoration)
            mEmojiRecyclerView?.layoutManager = GridLayoutManager(context, reallyColumnCount)
            mEmojiRecyclerView?.adapter = mAdapter
        }
    }
    /**
     * 按列分配左右间距，使每行表情铺满宽度
     */
    class FillWidthDecoration(private val halfGap: Float, private val rowSize: Int) :
        RecyclerView.ItemDecoration() {

        /**
         * The first column gets halfGap only on its right, the last only on its left, and middle
         * ones on both. Each gap between neighbours therefore totals 2 × halfGap (36 px in the
         * example), and the outer edges get none.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val pos = parent.getChildLayoutPosition(view)
            // 首列不设置左间隙
            val spaceGap = halfGap.toInt()
            val column = pos % rowSize
            val lastColumn = rowSize - 1

            if (column == 0) {
                outRect.right = spaceGap
            } else if (column == lastColumn) {
                outRect.left = spaceGap
            } else {
                outRect.left = spaceGap
                outRect.right = spaceGap
            }
            outRect.top = DPUtils.dp2px(4f)
            outRect.bottom = DPUtils.dp2px(4f)
        }
    }
   inner class EmojiAdapter(private val list: List<EmojiSource<String>>) :
        RecyclerView.Adapter<EmojiAdapter.ViewHolder>() {

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var imageView: ImageView = itemView as ImageView
        }

        /**
         * Cells are ImageViews built in code: the full cell width, 36 dp tall, with 4 dp padding
         * over the emoji_background drawable.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

            val imageView = ImageView(context)

            val resources = resources
            val itemSize =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SIZE, resources.displayMetrics).toInt()
            val params = MarginLayoutParams(LayoutParams.MATCH_PARENT, itemSize)

            imageView.setBackgroundResource(R.drawable.emoji_background)
            val padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()
            imageView.setPadding(padding, padding, padding, padding)

            imageView.layoutParams = params

            return ViewHolder(imageView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val emojiSource = list[position]

            val res = resources  // 该View的Resource
            val emoji = emojiSource.emojiSource
            // getIdentifier returns 0 when no drawable in this app's package has that name.
            val mResId = res.getIdentifier(emoji, "drawable", context?.packageName)
            holder.imageView.setImageResource(mResId)

            holder.imageView.setOnClickListener {
                // 当EmojiItem被点击后会触发该监听，然后对外部进行响应
                // 并将此Emoji的资源名（转为大写）作为回调参数返回
                mEmojiSelectListener?.onEmojieSelected(emojiSource.emojiSource.toUpperCase(Locale.getDefault()))
            }
        }

        override fun getItemCount() = list.size
    }

    /**
     * 表情被选择的监听
     */
    var mEmojiSelectListener: OnEmojiSelectListener? = null

    /**
     * Receives the tapped emoji's resource name in upper case, e.g. CM012.
     */
    interface OnEmojiSelectListener {
        fun onEmojieSelected(emojiName: String)
    }
}
