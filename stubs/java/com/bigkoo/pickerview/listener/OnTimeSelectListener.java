// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.listener.OnTimeSelectListener), which no
// registry here serves: told the date picked and the view the picker was shown for.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
