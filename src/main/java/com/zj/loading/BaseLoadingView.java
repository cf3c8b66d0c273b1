package com.zj.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixrazo.elvarix.R;

/**
 * A state cover for a list or page: LOADING shows a spinner, NO_DATA and NO_NETWORK show an image
 * and a hint and report taps (to retry), NORMAL and NONE hide the cover so the content shows.
 */
public class BaseLoadingView extends FrameLayout {

    private static final int VEIL_COLOR = 0x99000000;

    private final ProgressBar progressBar;
    private final ImageView hintImage;
    private final TextView hintText;
    private final CharSequence loadingHint;
    private final CharSequence noDataHint;
    private final CharSequence noNetworkHint;
    private final Drawable noDataDrawable;
    private final Drawable noNetworkDrawable;
    private final int coverColor;
    private final int hintColor;

    private DisplayMode mode = DisplayMode.NONE;
    private OnTapListener onTapListener;
    private Runnable pendingMode;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseLoadingView(Context context) {
        this(context, null);
    }

    public BaseLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BaseLoadingView);
        try {
            loadingHint = textOr(ta.getText(R.styleable.BaseLoadingView_blv_loadingHint), R.string.zj_views_loading);
            noDataHint = textOr(ta.getText(R.styleable.BaseLoadingView_blv_noDataHint), R.string.zj_views_no_data);
            noNetworkHint = textOr(ta.getText(R.styleable.BaseLoadingView_blv_noNetworkHint), R.string.zj_views_no_network);
            noDataDrawable = drawableOr(ta.getDrawable(R.styleable.BaseLoadingView_blv_noDataDrawable), R.drawable.zj_views_no_data);
            noNetworkDrawable = drawableOr(ta.getDrawable(R.styleable.BaseLoadingView_blv_noNetworkDrawable), R.drawable.zj_views_no_network);
            coverColor = ta.getColor(R.styleable.BaseLoadingView_blv_backgroundColor, Color.WHITE);
            hintColor = ta.getColor(R.styleable.BaseLoadingView_blv_hintTextColor, Color.DKGRAY);
        } finally {
            ta.recycle();
        }
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        hintImage = new ImageView(context);
        hintText = new TextView(context);
        hintText.setGravity(Gravity.CENTER);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        hintText.setPadding(pad, pad, pad, pad);
        box.addView(progressBar, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        box.addView(hintImage, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        box.addView(hintText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Every tap lands here while the cover shows, so the content under it gets none; only the
        // two failure states hand the tap on.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((mode == DisplayMode.NO_DATA || mode == DisplayMode.NO_NETWORK) && onTapListener != null) {
                    onTapListener.onTap();
                }
            }
        });
        apply(DisplayMode.NONE, null, null);
    }

    public DisplayMode getMode() {
        return mode;
    }

    public void setMode(DisplayMode mode) {
        setMode(mode, null, null);
    }

    public void setMode(DisplayMode mode, @Nullable CharSequence hint) {
        setMode(mode, hint, null);
    }

    /**
     * Switches to mode with the given hint (null keeps the mode's own hint). A mode made with
     * DisplayMode.delay is applied after that delay unless another setMode comes first.
     */
    public void setMode(final DisplayMode mode, @Nullable final CharSequence hint, @Nullable final OverLapMode overLapMode) {
        if (pendingMode != null) {
            handler.removeCallbacks(pendingMode);
            pendingMode = null;
        }
        long delay = mode.takeDelay();
        if (delay <= 0) {
            apply(mode, hint, overLapMode);
            return;
        }
        pendingMode = new Runnable() {
            @Override
            public void run() {
                pendingMode = null;
                apply(mode, hint, overLapMode);
            }
        };
        handler.postDelayed(pendingMode, delay);
    }

    public void setOnTapListener(@Nullable OnTapListener listener) {
        this.onTapListener = listener;
    }

    private void apply(DisplayMode mode, @Nullable CharSequence hint, @Nullable OverLapMode overLapMode) {
        this.mode = mode;
        boolean veil = overLapMode == OverLapMode.FO;
        setBackgroundColor(veil ? VEIL_COLOR : coverColor);
        hintText.setTextColor(veil ? Color.WHITE : hintColor);
        switch (mode) {
            case LOADING:
                show(true, null, hint != null ? hint : loadingHint);
                break;
            case NO_DATA:
                show(false, noDataDrawable, hint != null ? hint : noDataHint);
                break;
            case NO_NETWORK:
                show(false, noNetworkDrawable, hint != null ? hint : noNetworkHint);
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }

    private void show(boolean loading, @Nullable Drawable image, CharSequence hint) {
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        hintImage.setImageDrawable(image);
        hintImage.setVisibility(image == null ? GONE : VISIBLE);
        hintText.setText(hint);
        setVisibility(VISIBLE);
    }

    private CharSequence textOr(@Nullable CharSequence text, int defRes) {
        return text != null ? text : getContext().getText(defRes);
    }

    private Drawable drawableOr(@Nullable Drawable d, int defRes) {
        return d != null ? d : ContextCompat.getDrawable(getContext(), defRes);
    }
}
