// Stand-in for kyleduo's SwitchButton (com.kyleduo.switchbutton.SwitchButton), which no registry here
// serves: a checkable switch whose track colour is set with setBackColorRes.
package com.kyleduo.switchbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class SwitchButton extends CompoundButton {

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setBackColorRes(int colorRes) {
        setBackgroundTintList(ColorStateList.valueOf(getContext().getColor(colorRes)));
    }
}
