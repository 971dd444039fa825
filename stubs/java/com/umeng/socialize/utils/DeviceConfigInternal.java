// Stand-in for Umeng's com.umeng.socialize.utils.DeviceConfigInternal: the application Context
// the share SDK holds. UMShareAPI.get sets it; until then it is the running Application.
package com.umeng.socialize.utils;

import android.content.Context;

public final class DeviceConfigInternal {

    public static Context context = currentApplication();

    private DeviceConfigInternal() {
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
