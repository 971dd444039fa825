// Stand-in for angcyo's DslTabLayout (library not served here): a row of tab views, one per page.
// Its children are the tabs; tapping one selects it and tells the listeners (ViewPager1Delegate
// turns the pager), and the selected tab is shown selected and in bold.
package com.angcyo.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DslTabLayout extends LinearLayout {

    /** Told the index of the tab that became selected, whether by a tap or by setCurrentItem. */
    public interface OnTabSelectedListener {
        void onTabSelected(int index, boolean fromUser);
    }

    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int currentIndex = -1;

    public DslTabLayout(Context context) {
        this(context, null);
    }

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> select(indexOfChild(v), true));
        if (currentIndex < 0) {
            select(0, false);
        } else {
            show(currentIndex);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItemIndex() {
        return currentIndex;
    }

    public void setCurrentItem(int index) {
        select(index, false);
    }

    private void select(int index, boolean fromUser) {
        if (index < 0 || index >= getChildCount()) return;
        boolean changed = index != currentIndex;
        currentIndex = index;
        show(index);
        if (changed || fromUser) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onTabSelected(index, fromUser);
            }
        }
    }

    private void show(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            v.setSelected(i == index);
            if (v instanceof TextView) {
                ((TextView) v).setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }
}
