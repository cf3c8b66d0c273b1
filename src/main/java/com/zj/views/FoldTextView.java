package com.zj.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixrazo.elvarix.R;

/**
 * A text folded to a few lines with an ellipsis; a tap unfolds it and a second tap folds it again,
 * unless the caller sets a click listener of its own.
 */
public class FoldTextView extends AppCompatTextView {

    private final int foldLines;
    private boolean folded = true;

    public FoldTextView(Context context) {
        this(context, null);
    }

    public FoldTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FoldTextView);
        try {
            foldLines = Math.max(1, ta.getInt(R.styleable.FoldTextView_ftv_foldLines, 2));
        } finally {
            ta.recycle();
        }
        setEllipsize(TextUtils.TruncateAt.END);
        applyFold();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                folded = !folded;
                applyFold();
            }
        });
    }

    private void applyFold() {
        setMaxLines(folded ? foldLines : Integer.MAX_VALUE);
    }
}
