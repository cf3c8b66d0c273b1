package com.ixrazo.logincenter.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The phone number input of the registration page: rawText is the number without the spaces or
 * dashes that the user may type.
 */
class PhoneNumberEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    val rawText: String
        get() = text?.filter { it.isDigit() }?.toString() ?: ""
}
