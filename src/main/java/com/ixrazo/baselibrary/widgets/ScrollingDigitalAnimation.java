package com.ixrazo.baselibrary.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * A number label that counts from one value to another over {@link #getDuration()} ms. The end
 * value's decimals are kept ("12.50"); whole numbers are shown with thousands commas ("1,234"),
 * unless formatting is turned off ({@link #setIsFormat}), each followed by the postfix ("%").
 */
public class ScrollingDigitalAnimation extends AppCompatTextView {

    private long duration = 1000L;
    private String postfix = "";
    private boolean isFormat = true;
    private ValueAnimator animator;

    public ScrollingDigitalAnimation(Context context) {
        super(context);
    }

    public ScrollingDigitalAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollingDigitalAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Whether whole numbers get thousands commas. */
    public void setIsFormat(boolean isFormat) {
        this.isFormat = isFormat;
    }

    public void setPostfixString(String postfix) {
        this.postfix = postfix == null ? "" : postfix;
    }

    /** Shows the value at once, without counting. */
    public void setTextDirectly(String number) {
        cancel();
        setText(number + postfix);
    }

    /** Counts from what is shown now to [number]. */
    public void updateNumberString(String number) {
        String shown = getText().toString();
        if (!postfix.isEmpty() && shown.endsWith(postfix)) {
            shown = shown.substring(0, shown.length() - postfix.length());
        }
        setNumberString(shown, number);
    }

    /** Counts from [start] to [end]; a value that is no number is shown as it is. */
    public void setNumberString(String start, String end) {
        cancel();
        final BigDecimal from;
        final BigDecimal to;
        try {
            from = start == null || start.isEmpty() ? BigDecimal.ZERO : parse(start);
            to = parse(end);
        } catch (NumberFormatException e) {
            setText(end + postfix);
            return;
        }
        final int decimals = Math.max(to.scale(), 0);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            BigDecimal fraction = BigDecimal.valueOf(animation.getAnimatedFraction());
            BigDecimal value = from.add(to.subtract(from).multiply(fraction));
            setText(format(value, decimals) + postfix);
        });
        setText(format(from, decimals) + postfix);
        animator.start();
    }

    private static BigDecimal parse(String number) {
        return new BigDecimal(number.replace(",", "").trim());
    }

    private String format(BigDecimal value, int decimals) {
        BigDecimal scaled = value.setScale(decimals, RoundingMode.HALF_UP);
        if (decimals > 0 || !isFormat) return scaled.toPlainString();
        return new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US)).format(scaled);
    }

    private void cancel() {
        if (animator != null) animator.cancel();
        animator = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancel();
        super.onDetachedFromWindow();
    }
}
