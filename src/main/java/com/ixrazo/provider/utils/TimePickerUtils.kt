package com.ixrazo.provider.utils

import android.content.Context
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar

/** The birthday picker of the profile page: any day from 1900 to today, starting on today. */
object TimePickerUtils {
    fun initTimePicker(context: Context, listener: OnTimeSelectListener): TimePickerView {
        val start = Calendar.getInstance().apply { set(1900, Calendar.JANUARY, 1) }
        val today = Calendar.getInstance()
        return TimePickerBuilder(context, listener).setDate(today).setRangDate(start, today).build()
    }
}
