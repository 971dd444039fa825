package com.evnero.geomfrog.base.utils;

import android.view.View;

/** Finds a view by id under a root view. */
public class ViewFindUtils {
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}
