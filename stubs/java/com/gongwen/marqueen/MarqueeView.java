// Stand-in for marqueelibrary 1.x (com.gongwen.marqueen.MarqueeView), which no registry here serves:
// a ViewFlipper over the views of a MarqueeFactory, each sliding up in turn
// (app:marqueeInterval, app:marqueeAnimDuration in stubs/res/values/attrs_marqueen.xml).
package com.gongwen.marqueen;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.R;

public class MarqueeView<T extends View, E> extends ViewFlipper {
    private MarqueeFactory<? extends View, E> factory;
    private int animDuration = 1000;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int interval = 3000;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeView);
            interval = a.getInt(R.styleable.MarqueeView_marqueeInterval, interval);
            animDuration = a.getInt(R.styleable.MarqueeView_marqueeAnimDuration, animDuration);
            a.recycle();
        }
        setFlipInterval(interval);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(animDuration);
        return animation;
    }

    public void setMarqueeFactory(MarqueeFactory<? extends View, E> factory) {
        this.factory = factory;
        factory.attachedToMarqueeView(this);
        refreshChildViews();
    }

    void refreshChildViews() {
        removeAllViews();
        if (factory == null) return;
        for (View view : factory.getMarqueeViews()) {
            if (view.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
    }
}
