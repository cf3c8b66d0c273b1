package com.ixrazo.logincenter.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Collections;
import java.util.List;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A code input of a fixed length (android:maxLength, 6 by default). It reports to its listener
 * when the code is complete and when it becomes incomplete again.
 */
public class VerifyEditText extends AppCompatEditText {

    public interface inputCompleteListener {
        void inputComplete(VerifyEditText et, String content);

        void inputNoComplete();
    }

    private final int codeLength;
    private inputCompleteListener listener;

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        codeLength = attrs == null ? 6
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 6);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        if (getInputType() == InputType.TYPE_CLASS_TEXT) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) return;
                if (s.length() == codeLength) {
                    listener.inputComplete(VerifyEditText.this, s.toString());
                } else {
                    listener.inputNoComplete();
                }
            }
        });
    }

    public void setInputCompleteListener(inputCompleteListener listener) {
        this.listener = listener;
    }

    /** Fills the whole code at once (a code handed in from elsewhere); the listener hears of it as if typed. */
    public void setCodeDirectly(String code) {
        setText(code);
        setSelection(length());
    }

    /** The field that each position of the code is typed in: this one field for all of them. */
    public List<EditText> getEditTextList() {
        return Collections.nCopies(codeLength, this);
    }

    public void clear() {
        setText("");
    }
}
