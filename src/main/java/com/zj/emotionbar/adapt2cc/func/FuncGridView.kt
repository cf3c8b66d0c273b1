package com.zj.emotionbar.adapt2cc.func

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.GridLayout
import android.widget.TextView

/** The input's function grid: an icon with its name for each entry; a tap hands on the entry's id. */
class FuncGridView(context: Context, entities: List<AppBean?>, onClick: (position: Int, view: View) -> Unit) : GridLayout(context) {
    init {
        columnCount = 4
        entities.filterNotNull().forEach { bean ->
            addView(TextView(context).apply {
                text = bean.funcName
                gravity = Gravity.CENTER
                setCompoundDrawablesWithIntrinsicBounds(0, bean.icon, 0, 0)
                setPadding(24, 24, 24, 24)
                setOnClickListener { onClick(bean.id, it) }
            })
        }
    }
}
