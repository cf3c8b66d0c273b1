package com.zj.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixrazo.elvarix.R;

/**
 * A text with a leading drawable (the "replace" drawable), a background drawable, a text shown
 * only while selected, and a round badge at the top end corner that can take taps of its own.
 */
public class DrawableTextView extends AppCompatTextView {

    public interface OnBadgeClickListener {
        void onBadgeClick(View v);
    }

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint badgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private final float density;
    private Drawable replaceDrawable;
    private CharSequence selectedText;
    private CharSequence normalText;
    private boolean showingSelectedText;
    private CharSequence badgeText;
    private OnBadgeClickListener onBadgeClickListener;
    private boolean badgePressed;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        badgeTextPaint.setColor(Color.WHITE);
        badgeTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        badgeTextPaint.setTextAlign(Paint.Align.CENTER);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        try {
            badgePaint.setColor(ta.getColor(R.styleable.DrawableTextView_dtv_badgeColor, Color.parseColor("#FFFF3B30")));
            Drawable bg = ta.getDrawable(R.styleable.DrawableTextView_dtv_drawableBackground);
            if (bg != null) setBackground(bg);
            Drawable rd = ta.getDrawable(R.styleable.DrawableTextView_dtv_replaceDrawable);
            if (rd != null) setReplaceDrawable(rd);
            selectedText = ta.getText(R.styleable.DrawableTextView_dtv_selectedText);
            badgeText = ta.getText(R.styleable.DrawableTextView_dtv_badgeText);
        } finally {
            ta.recycle();
        }
        if (isSelected()) showSelectedText(true);
    }

    // ---- drawable and background ----

    @Nullable
    public Drawable getReplaceDrawable() {
        return replaceDrawable;
    }

    /**
     * Puts d before the text in place of the one shown (null removes it).
     */
    public void setReplaceDrawable(@Nullable Drawable d) {
        replaceDrawable = d;
        Drawable[] cur = getCompoundDrawablesRelative();
        setCompoundDrawablesRelativeWithIntrinsicBounds(d, cur[1], cur[2], cur[3]);
    }

    @Nullable
    public Drawable getDrawableBackground() {
        return getBackground();
    }

    public void setDrawableBackground(@Nullable Drawable d) {
        setBackground(d);
    }

    // ---- selected text ----

    /**
     * The text to show while selected; set while selected it shows at once.
     */
    public void setSelectedText(@Nullable CharSequence text) {
        selectedText = text;
        if (isSelected()) showSelectedText(true);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The constructor of TextView may call this before the fields exist.
        if (badgeRect != null) showSelectedText(selected);
    }

    private void showSelectedText(boolean selected) {
        if (selected && selectedText != null) {
            if (!showingSelectedText) normalText = getText();
            showingSelectedText = true;
            setText(selectedText);
        } else if (!selected && showingSelectedText) {
            showingSelectedText = false;
            setText(normalText);
        }
    }

    // ---- badge ----

    @Nullable
    public CharSequence getBadgeText() {
        return badgeText;
    }

    /**
     * Shows text in the badge; null or empty hides the badge.
     */
    public void setBadgeText(@Nullable CharSequence text) {
        badgeText = text;
        invalidate();
    }

    public void setOnBadgeClickListener(@Nullable OnBadgeClickListener listener) {
        onBadgeClickListener = listener;
    }

    /**
     * The badge's width in pixels, 0 while it is hidden.
     */
    public int getBadgeWidth() {
        if (TextUtils.isEmpty(badgeText)) return 0;
        float h = badgeHeight();
        return (int) Math.ceil(Math.max(h, badgeTextPaint.measureText(badgeText.toString()) + 8 * density));
    }

    private float badgeHeight() {
        Paint.FontMetrics fm = badgeTextPaint.getFontMetrics();
        return Math.max(16 * density, fm.descent - fm.ascent + 4 * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getBadgeWidth();
        if (w <= 0) return;
        float h = badgeHeight();
        badgeRect.set(getWidth() - w, 0, getWidth(), h);
        canvas.drawRoundRect(badgeRect, h / 2f, h / 2f, badgePaint);
        Paint.FontMetrics fm = badgeTextPaint.getFontMetrics();
        float baseline = badgeRect.centerY() - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(badgeText.toString(), badgeRect.centerX(), baseline, badgeTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onBadgeClickListener != null && getBadgeWidth() > 0) {
            boolean inBadge = event.getX() >= getWidth() - getBadgeWidth() && event.getY() <= badgeHeight();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    badgePressed = inBadge;
                    if (inBadge) return true;
                    break;
                case MotionEvent.ACTION_UP:
                    if (badgePressed) {
                        badgePressed = false;
                        if (inBadge) onBadgeClickListener.onBadgeClick(this);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    badgePressed = false;
                    break;
                default:
                    if (badgePressed) return true;
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    // ---- sizes ----

    /**
     * The width the text, its drawable, the padding and the badge need, however wide the view is.
     */
    public int getContentWidth() {
        CharSequence text = getText();
        float w = getPaint().measureText(text == null ? "" : text.toString());
        if (replaceDrawable != null) w += replaceDrawable.getIntrinsicWidth() + getCompoundDrawablePadding();
        return (int) Math.ceil(w) + getPaddingLeft() + getPaddingRight() + getBadgeWidth();
    }

    /**
     * Caps the width at maxLength pixels; longer text ends in an ellipsis.
     */
    public void setMaxLength(int maxLength) {
        if (maxLength <= 0) return;
        setMaxWidth(maxLength);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setPaddingTop(int top) {
        setPaddingRelative(getPaddingStart(), top, getPaddingEnd(), getPaddingBottom());
    }

    public void setPaddingBottom(int bottom) {
        setPaddingRelative(getPaddingStart(), getPaddingTop(), getPaddingEnd(), bottom);
    }
}
