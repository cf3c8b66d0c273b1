/*
 * A replay and share overlay view inflated from reply_share_layer. The jz_share_type attribute
 * decides at construction whether the share row is shown. The value "review" hides the row, and
 * any other value, including an unset attribute, shows it. The three share buttons report numeric
 * type codes to a single OnShareClickListener. The replay button gets its click handler from the
 * caller through setReplayClickListener.
 */
package cn.jzvd;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Both constructors inflate the layout and find its views; the one-argument constructor
 * delegates to the attribute constructor.
 */
public class ReplayShareLayer extends RelativeLayout implements View.OnClickListener {

    /**
     * Single receiver for share clicks; while it is null, share clicks are dropped.
     */
    OnShareClickListener shareClickListener;

    public interface OnShareClickListener {

        void onShareClick(int type);
    }

    private LinearLayout share_layout;

    private final static String TYPE_REVIEW = "review";
    private final static String TYPE_OTHER = "other";
    /**
     * Starts as TYPE_OTHER, but initAttrs overwrites it with the attribute value, which is null
     * when the attribute is unset; null still leaves the share row visible.
     */
    private String mShareType = TYPE_OTHER;

    public ReplayShareLayer(Context context) {
        this(context, null);
    }

    public ReplayShareLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before initView, whose findViewById calls search the inflated
        // children; initData runs last because it needs both mShareType and share_layout.
        LayoutInflater.from(context).inflate(R.layout.reply_share_layer, this, true);
        initAttrs(context, attrs);
        initView();

        initData();
    }

    private void initAttrs(Context context, AttributeSet attrs) {

        // If reading the attributes throws, mShareType keeps its prior value and construction
        // carries on.
        try {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JZ_Share_Layout);
            mShareType = typedArray.getString(R.styleable.JZ_Share_Layout_jz_share_type);

            typedArray.recycle();
        } catch (Exception e) {
            // attribute reading failures are ignored
        }

    }

    private void initData() {

        if (TYPE_REVIEW.equals(mShareType)) {
            share_layout.setVisibility(GONE);
        } else {
            share_layout.setVisibility(VISIBLE);
        }
    }

    private void initView() {
        share_layout = findViewById(R.id.share_layout);

        findViewById(R.id.share_facebook).setOnClickListener(this);
        findViewById(R.id.share_whatapp).setOnClickListener(this);
        findViewById(R.id.share_messages).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.share_facebook) {
            // The buttons map to codes 0, 2 and 3; a click arriving with no listener set is
            // ignored.
            if (shareClickListener != null) shareClickListener.onShareClick(0);
        } else if (view.getId() == R.id.share_whatapp) {
            if (shareClickListener != null) shareClickListener.onShareClick(2);
        } else if (view.getId() == R.id.share_messages) {
            if (shareClickListener != null) shareClickListener.onShareClick(3);
        }
    }


    public void setOnShareClickListener(OnShareClickListener listener) {
        // Replaces any earlier listener; passing null silences share clicks.
        this.shareClickListener = listener;
    }

    /**
     * Attaches the handler directly to the replay view, replacing any listener that view already
     * had.
     */
    public void setReplayClickListener(OnClickListener replayOnClickListener) {

        findViewById(R.id.replay).setOnClickListener(replayOnClickListener);
    }
}
