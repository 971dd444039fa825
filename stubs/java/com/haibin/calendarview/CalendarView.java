// Stand-in for haibin's CalendarView (library not served here): a small month view. It draws the
// week row and the days of the shown month (today in bold), puts a dot under each day that has
// marks, and moves a month back or forward on scrollToPre / scrollToNext.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {

    /** Told the year and month (from 1) that is shown after a move. */
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<String, Calendar> schemes = new HashMap<>();
    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int year;
    private int month;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = year = now.get(java.util.Calendar.YEAR);
        curMonth = month = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** This year. */
    public int getCurYear() {
        return curYear;
    }

    /** This month, from 1. */
    public int getCurMonth() {
        return curMonth;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void scrollToPre() {
        moveMonth(-1);
    }

    public void scrollToNext() {
        moveMonth(1);
    }

    /** Adds the marked days, keyed by Calendar.toString(). */
    public void addSchemeDate(Map<String, Calendar> map) {
        if (map != null) {
            schemes.putAll(map);
        }
        invalidate();
    }

    private void moveMonth(int step) {
        month += step;
        if (month < 1) {
            month = 12;
            year--;
        } else if (month > 12) {
            month = 1;
            year++;
        }
        invalidate();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int row = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(w, resolveSize(row * 7, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / 7f;
        paint.setColor(Color.DKGRAY);
        paint.setTypeface(Typeface.DEFAULT);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellW * (i + 0.5f), cellH * 0.6f, paint);
        }
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int offset = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = CalendarUtil.getMonthDaysCount(year, month);
        for (int d = 1; d <= days; d++) {
            int cell = offset + d - 1;
            float x = cellW * (cell % 7 + 0.5f);
            float y = cellH * (cell / 7 + 1);
            boolean today = year == curYear && month == curMonth && d == curDay;
            paint.setColor(Color.BLACK);
            paint.setTypeface(today ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(String.valueOf(d), x, y + cellH * 0.5f, paint);
            Calendar marked = schemes.get(String.format(java.util.Locale.ROOT, "%d%02d%02d", year, month, d));
            if (marked != null) {
                int color = marked.getSchemeColor();
                // a colour without alpha (a plain number) would not show: such marks are drawn red
                paint.setColor(Color.alpha(color) == 0 ? Color.RED : color);
                canvas.drawCircle(x, y + cellH * 0.75f, cellH * 0.06f, paint);
            }
        }
    }
}
