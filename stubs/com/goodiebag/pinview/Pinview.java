// Stand-in for the Pinview library (a row of one-digit boxes for entering a pin), which is not
// served here. It shows four one-digit fields, gives their joined digits as the value, and tells
// its listener once every field holds a digit.
package com.goodiebag.pinview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

public class Pinview extends LinearLayout implements TextWatcher {
    /**
     * In this stub the length is fixed at four, and attrs goes only to LinearLayout. The library
     * reads the pin length and its other view attributes, such as hint and password, from the
     * layout.
     */
    private static final int PIN_LENGTH = 4;

    private final EditText[] fields = new EditText[PIN_LENGTH];
    private PinViewEventListener listener;

    public interface PinViewEventListener {
        void onDataEntered(Pinview pinview, boolean fromUser);
    }

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < PIN_LENGTH; i++) {
            EditText field = new EditText(context);
            field.setInputType(InputType.TYPE_CLASS_NUMBER);
            field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            field.setEms(1);
            field.addTextChangedListener(this);
            fields[i] = field;
            addView(field);
        }
    }

    public void setPinViewEventListener(PinViewEventListener listener) {
        this.listener = listener;
    }

    public String getValue() {
        StringBuilder value = new StringBuilder();
        for (EditText field : fields) {
            value.append(field.getText());
        }
        return value.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        String value = getValue();
        if (value.length() < PIN_LENGTH) {
            for (EditText field : fields) {
                if (field.length() == 0) {
                    field.requestFocus();
                    break;
                }
            }
        } else if (listener != null) {
            listener.onDataEntered(this, true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
