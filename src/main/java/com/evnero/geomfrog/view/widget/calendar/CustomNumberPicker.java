/*
 * A NumberPicker that restyles its text field as the field is added, and that can replace the
 * selection divider with a gray one. The addView overloads funnel into the three-argument version,
 * which appends the child and passes it to setNumberPicker, so the styling reaches children that
 * NumberPicker adds while building itself. The divider change is a separate call that callers make
 * after construction.
 */
package com.evnero.geomfrog.view.widget.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

/**
 * 自定义NumberPicker，修改输入框字体样式与分割线颜色
 */
public class CustomNumberPicker extends NumberPicker {
    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberPicker(Context context) {
        super(context);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // An index of -1 appends the child at the end, and routing through the three-argument
        // overload keeps the styling step in a single place.
        addView(child, -1, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        setNumberPicker(child);
    }

    /**
     * Only EditText children change: their text becomes white at size 16, which setTextSize treats
     * as scaled sp units.
     */
    public void setNumberPicker(View child) {
        if (child instanceof EditText) {
            ((EditText) child).setTextColor(Color.WHITE);  // 字体颜色
            ((EditText) child).setTextSize(16);
        }
    }

    /**
     * 改变NumberPicker的分割线颜色
     */
    public void setNumberPickerDividerColor(NumberPicker picker) {
        // Looks up NumberPicker's private mSelectionDivider field by name and stops at the first
        // match. If the field does not exist, the loop ends and the divider stays as it was. An
        // exception while setting the field is printed and not rethrown.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(Color.GRAY));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

}
