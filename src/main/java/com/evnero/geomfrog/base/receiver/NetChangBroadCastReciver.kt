/*
 * Handles connectivity-change broadcasts by querying ConnectivityManager for the active network,
 * logging its kind when one is available, and toasting a warning when none is.
 */
package com.evnero.geomfrog.base.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.util.Log
import es.dmoral.toasty.Toasty

/**
 * 网络监听广播接收者
 */
class NetChangBroadCastReciver : BroadcastReceiver() {


    override fun onReceive(context: Context?, intent: Intent?) {

        Log.d("---onReceive-----", "---------")
        // Intents with any other action are ignored.
        if (intent?.action == "android.net.conn.CONNECTIVITY_CHANGE") {
            val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val info = connectivityManager?.activeNetworkInfo
            // A null context, manager or active network info all reach the else branch, as does a
            // network that reports itself unavailable.
            if (info != null && info.isAvailable) {
                var name = info.typeName
                when (info.type) {
                    ConnectivityManager.TYPE_WIFI -> {
                        Log.d("Feeee", "wifi")
                    }

                    ConnectivityManager.TYPE_MOBILE -> {
                        Log.d("Feeee", "有网络")
                    }
                    9 -> {
                        Log.d("Feeee", "有网络")
                    }

                }
            } else {
                Log.d("Feeee", "无网络")
                // The toast needs a Context, so with a null context the no-network case is only
                // logged.
                if (context != null) {
                    Toasty.normal(context,"网络信号不佳！").show()
                }
            }
        }
    }
}
