/*
 * Stand-in for NumberPickerView (cn.carbswang.android.numberpickerview.library), which no registry
 * here serves: a number picker whose range and shown values come from the layout's npv_MinValue,
 * npv_MaxValue and npv_DisplayedValues.
 */
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class NumberPickerView extends NumberPicker {

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NumberPickerView);
        CharSequence[] displayed = array.getTextArray(R.styleable.NumberPickerView_npv_DisplayedValues);
        int min = array.getInt(R.styleable.NumberPickerView_npv_MinValue, 0);
        int max = array.getInt(R.styleable.NumberPickerView_npv_MaxValue,
                displayed != null ? min + displayed.length - 1 : min);
        array.recycle();
        setMinValue(min);
        setMaxValue(max);
        if (displayed != null) {
            String[] values = new String[displayed.length];
            for (int i = 0; i < displayed.length; i++) {
                values[i] = displayed[i].toString();
            }
            setDisplayedValues(values);
        }
    }

    public void setPickedIndexRelativeToMin(int index) {
        setValue(getMinValue() + index);
    }
}
