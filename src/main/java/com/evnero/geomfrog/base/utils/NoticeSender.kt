/*
 * Posts system notifications. send builds a Notification through NotificationsUtils from the
 * texts, PendingIntent and app logo icon, then hands it to NotificationManager under a random id.
 * The context and repeat-play flag are fixed at construction and passed through on every build.
 */
package com.evnero.geomfrog.base.utils

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import com.evnero.geomfrog.base.R

class NoticeSender {

    /** The m context.  */
    private var mContext: Context? = null
    /** 消息栏图标资源  */
    private var icoResId: Int = 0
    /** 是否需要重复播放  */
    private var isNeedRepeatPlay: Boolean = false

    constructor(context: Context) {
        mContext = context
        icoResId = R.mipmap.applogo
    }

    constructor(context: Context, isNeedRepeatPlay: Boolean) {
        mContext = context
        icoResId = R.mipmap.applogo
        this.isNeedRepeatPlay = isNeedRepeatPlay
    }


    /** @param ticker 消息栏上弹出的提示内容(无法在消息栏显示时显示)
     * @param title （标题）
     * @param remindContent （内容）
     * @param intent （实体）
     */

    fun send(
        ticker: String, title: String,
        remindContent: String, intent: PendingIntent
    ) {
        // Any exception, including the failed cast when mContext is null, is printed and the
        // notification is dropped.
        try {
            val mn = mContext?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager//获取通知服务NotificationManager对象
            // Math.random() lies in [0, 1), so the id runs from 0 to 99. For example, 0.537 gives
            // 53.7, which truncates to 53.
            val rid = (Math.random() * 100).toInt()
            mn.notify(
                rid,
                buildNotification(
                    ticker, title,
                    remindContent, intent
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /** 创建一个消息
     * @param ticker 消息栏上弹出的提示内容
     * @param title 标题
     * @param remindContent 文字内容
     * @param intent 点击消息栏要执行的Intent
     * @return 返回封装好的通知Notification对象
     */
    private fun buildNotification(
        ticker: String, title: String,
        remindContent: String, intent: PendingIntent
    ): Notification? {

        // A new NotificationsUtils is created for each notification.
        val builder = NotificationsUtils(mContext, this.isNeedRepeatPlay)
        return builder.create(ticker, title, remindContent, intent, icoResId)
    }


}
