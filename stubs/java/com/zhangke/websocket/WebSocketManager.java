// Stand-in for com.zhangke.websocket.WebSocketManager: a websocket client over OkHttp's WebSocket
// on RxHttpPlugins' client (its interceptors apply to the handshake), reconnecting up to
// reconnectFrequency times. OkHttp answers pings and checks pongs itself and does not report ping
// or pong frames, so onPing/onPong are never called.
package com.zhangke.websocket;

import android.os.Handler;
import android.os.Looper;

import com.zhangke.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import rxhttp.RxHttpPlugins;

public class WebSocketManager {

    private static final long RECONNECT_DELAY_MS = 5_000;

    private final WebSocketSetting setting;
    private final List<SocketListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private WebSocket socket;
    private boolean connected;
    private boolean stopped = true;
    private int reconnects;
    private final Runnable reconnect = () -> {
        synchronized (WebSocketManager.this) {
            if (!stopped && socket == null) connect();
        }
    };

    WebSocketManager(WebSocketSetting setting) {
        this.setting = setting;
    }

    public void addListener(SocketListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SocketListener listener) {
        listeners.remove(listener);
    }

    /** Connects, unless already connected or connecting. */
    public synchronized void start() {
        if (socket != null) return;
        stopped = false;
        reconnects = 0;
        connect();
    }

    private synchronized void connect() {
        String url = setting.getConnectUrl();
        if (url == null || url.isEmpty()) {
            deliver(l -> l.onConnectFailed(new IllegalStateException("No connect url set")));
            return;
        }
        OkHttpClient client = RxHttpPlugins.getOkHttpClient().newBuilder()
                .connectTimeout(setting.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .pingInterval(setting.getConnectionLostTimeout(), TimeUnit.SECONDS)
                .build();
        socket = client.newWebSocket(new Request.Builder().url(url).build(), new Listener());
    }

    /** Sends text; when not connected, or the socket refuses it, listeners get onSendDataError. */
    public void send(String text) {
        WebSocket ws;
        synchronized (this) {
            ws = connected ? socket : null;
        }
        if (ws == null || !ws.send(text)) {
            ErrorResponse error = new ErrorResponse(text, ws == null ? "not connected" : "socket closing");
            deliver(l -> l.onSendDataError(error));
        }
    }

    /** Closes the connection and stops reconnecting. */
    public synchronized void disConnect() {
        stopped = true;
        main.removeCallbacks(reconnect);
        if (socket != null) {
            socket.close(1000, "disconnect");
            socket = null;
        }
        if (connected) {
            connected = false;
            deliver(SocketListener::onDisconnect);
        }
    }

    private synchronized void scheduleReconnect() {
        socket = null;
        if (stopped || reconnects >= setting.getReconnectFrequency()) return;
        reconnects++;
        main.postDelayed(reconnect, RECONNECT_DELAY_MS);
    }

    private interface Event {
        void send(SocketListener listener);
    }

    private void deliver(Event event) {
        main.post(() -> {
            for (SocketListener l : listeners) event.send(l);
        });
    }

    private final class Listener extends WebSocketListener {

        private boolean current(WebSocket ws) {
            synchronized (WebSocketManager.this) {
                return ws == socket;
            }
        }

        @Override
        public void onOpen(WebSocket ws, Response response) {
            synchronized (WebSocketManager.this) {
                if (ws != socket) return;
                connected = true;
                reconnects = 0;
            }
            deliver(SocketListener::onConnected);
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            if (current(ws)) deliver(l -> l.onMessage(text, null));
        }

        @Override
        public void onMessage(WebSocket ws, ByteString bytes) {
            if (current(ws)) deliver(l -> l.onMessage(ByteBuffer.wrap(bytes.toByteArray()), null));
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            lost(ws, null);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            lost(ws, t);
        }

        private void lost(WebSocket ws, Throwable t) {
            boolean wasConnected;
            synchronized (WebSocketManager.this) {
                if (ws != socket) return;
                wasConnected = connected;
                connected = false;
            }
            if (wasConnected) deliver(SocketListener::onDisconnect);
            else deliver(l -> l.onConnectFailed(t));
            scheduleReconnect();
        }
    }
}
