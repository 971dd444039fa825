// Stand-in for EasyFloat (library not served here), written from the app's calls: no system
// overlay window; the float's layout is inflated into the activity's content frame at the given
// gravity and offset, can be dragged (settling at the nearer side), reports its touches to the
// callbacks, and is removed again by tag.
package com.lzf.easyfloat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

import java.util.HashMap;
import java.util.Map;

public final class EasyFloat {
    private static final Map<String, View> FLOATS = new HashMap<>();
    private static final Map<String, OnFloatCallbacks> CALLBACKS = new HashMap<>();

    private EasyFloat() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static void dismissAppFloat(String tag) {
        View view = FLOATS.remove(tag);
        OnFloatCallbacks callbacks = CALLBACKS.remove(tag);
        if (view == null) return;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        if (callbacks != null) callbacks.dismiss();
    }

    public static final class Builder {
        private final Activity activity;
        private int layoutId;
        private ShowPattern showPattern = ShowPattern.ALL_TIME;
        private SidePattern sidePattern;
        private int gravity = Gravity.START | Gravity.TOP;
        private int offsetX;
        private int offsetY;
        private boolean dragEnable = true;
        private String tag;
        private OnFloatCallbacks callbacks;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /** Only ALL_TIME is used: the float stays until dismissed (within its activity here). */
        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        /**
         * No draw-over-apps permission is checked or asked for here, unlike EasyFloat, whose
         * app-level floats live in a system window that needs that permission.
         */
        public void show() {
            String key = tag != null ? tag : activity.getComponentName().flattenToString();
            View shown = FLOATS.get(key);
            if (shown != null && shown.getContext() == activity) {
                if (callbacks != null) callbacks.createdResult(false, "float " + key + " exists", null);
                return;
            }
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content == null || layoutId == 0) {
                if (callbacks != null) callbacks.createdResult(false, "no content view or layout", null);
                return;
            }
            View view = LayoutInflater.from(activity).inflate(layoutId, content, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
            view.setTranslationX(offsetX);
            view.setTranslationY(offsetY);
            view.setOnTouchListener(new DragListener(callbacks));
            content.addView(view, params);
            FLOATS.put(key, view);
            if (callbacks != null) {
                CALLBACKS.put(key, callbacks);
                callbacks.createdResult(true, null, view);
                callbacks.show(view);
            }
        }

        private final class DragListener implements View.OnTouchListener {
            private final OnFloatCallbacks callbacks;
            private float lastX, lastY;
            private boolean dragging;

            DragListener(OnFloatCallbacks callbacks) {
                this.callbacks = callbacks;
            }

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (callbacks != null) callbacks.touchEvent(view, event);
                if (!dragEnable) return true;
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        dragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - lastX, dy = event.getRawY() - lastY;
                        int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                        if (!dragging && Math.hypot(dx, dy) < slop) break;
                        dragging = true;
                        view.setTranslationX(view.getTranslationX() + dx);
                        view.setTranslationY(view.getTranslationY() + dy);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        if (callbacks != null) callbacks.drag(view, event);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (!dragging) break;
                        if (sidePattern == SidePattern.RESULT_HORIZONTAL) settleAtSide(view);
                        if (callbacks != null) callbacks.dragEnd(view);
                        break;
                    default:
                        break;
                }
                return true;
            }

            private void settleAtSide(View view) {
                View parent = (View) view.getParent();
                if (parent == null) return;
                float left = view.getLeft() + view.getTranslationX();
                float toLeft = -view.getLeft();
                float toRight = parent.getWidth() - view.getWidth() - view.getLeft();
                boolean nearLeft = left + view.getWidth() / 2f < parent.getWidth() / 2f;
                view.setTranslationX(nearLeft ? toLeft : toRight);
            }
        }
    }
}
