/*
 * Inflates the no-data layout and shows a message read once, at construction, from the noDataText
 * XML attribute.
 */
package com.alrebex.ow.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.alrebex.open.R

class NoDataView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.RoulaxNoDataView
        ).run {
            // When the attribute is missing or resolves to null, the text stays empty, since
            // noDataText's initializer runs before this constructor body.
            if (hasValue(R.styleable.RoulaxNoDataView_noDataText)) {
                noDataText = getString(R.styleable.RoulaxNoDataView_noDataText) ?: ""
            }
            recycle()
        }
        View.inflate(context, R.layout.roulax_layout_nodata, this)
        findViewById<TextView>(R.id.roulax_nodata_content).text = noDataText
    }

    private var noDataText = ""

}
