// Stand-in for com.zhangke.websocket.WebSocketHandler: holds the app's default WebSocketManager.
package com.zhangke.websocket;

public final class WebSocketHandler {

    private static WebSocketManager defaultManager;

    private WebSocketHandler() {
    }

    /** Makes a manager for setting the default one; a previous default is disconnected. */
    public static synchronized WebSocketManager init(WebSocketSetting setting) {
        if (defaultManager != null) defaultManager.disConnect();
        defaultManager = new WebSocketManager(setting);
        return defaultManager;
    }

    /** The manager of the last init; before any init, an unconnected one (sends fail). */
    public static synchronized WebSocketManager getDefault() {
        if (defaultManager == null) defaultManager = new WebSocketManager(new WebSocketSetting());
        return defaultManager;
    }
}
