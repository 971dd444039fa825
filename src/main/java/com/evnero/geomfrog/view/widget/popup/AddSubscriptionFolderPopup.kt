/*
 * Builds a popup with a title field, a price field and an agreement checkbox, all looked up once
 * in the constructor. The left text dismisses it; the right text calls the listener only when the
 * checkbox is checked and the price parses to a positive number, and shows a toast otherwise.
 * Callers read the entered text through inputContent and priceContent.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener

import es.dmoral.toasty.Toasty

import kotlin.properties.Delegates

import razerdp.basepopup.BasePopupWindow

class AddSubscriptionFolderPopup(context: Context, private var isWriteTitle: Boolean, title: String,
        lisenter: OnItemClickListener) : BasePopupWindow(context) {
    /**
     * notNull delegates throw if read before assignment, so these views must only be used after
     * the init block has looked them up.
     */
    private var etPopupInput: EditText by Delegates.notNull()
    private var etPopupPrice: EditText by Delegates.notNull()
    private var cbxPriority: CheckBox by Delegates.notNull()
    private var tvPriority: TextView by Delegates.notNull()
    private var tvPopupLeft: TextView by Delegates.notNull()
    private var tvPopupRight: TextView by Delegates.notNull()
    private var mLisenter: OnItemClickListener? = null

    init {
        mLisenter = lisenter
        setContentView(createPopupById(R.layout.popup_subscription_folder))
        etPopupInput = findViewById(R.id.etPopupInput)
        etPopupPrice = findViewById(R.id.etPopupPrice)
        cbxPriority = findViewById(R.id.cbxPopupAgreement)
        tvPriority = findViewById(R.id.tvPopupAgreement)
        tvPopupLeft = findViewById(R.id.tvPopupLeft)
        tvPopupRight = findViewById(R.id.tvPopupRight)
        //判断是否在输入框显示标题
        if (!isWriteTitle) {
            etPopupInput.setText(title)
            etPopupInput.setFocusable(false)
            etPopupInput.setFocusableInTouchMode(false)
        }
        tvPopupLeft.setOnClickListener(View.OnClickListener { dismiss() })
        tvPopupRight.setOnClickListener(View.OnClickListener {
            if (cbxPriority.isChecked()) {
                try {
                    val priceAfter = priceContent.toDouble() * 100
                    if (priceAfter>0) {
                        // The listener receives the tapped view rather than the entered values.
                        mLisenter?.setOnItemClick(it)
                    } else {
                        Toasty.normal(context, "请输入正确的价格！").show()
                    }
                } catch (e: Exception) {
                    Toasty.normal(context, "请输入正确的价格！").show()
                }
            } else {
                Toasty.normal(context, "请阅读并同意几何蛙订阅协议！").show()
            }
        })
        tvPriority.setOnClickListener(View.OnClickListener { v: View? ->

        })

        setKeyboardAdaptive(true);
        setAutoShowKeyboard(etPopupInput, true);
        setBackgroundColor(context.resources.getColor(R.color.main_pop_transparent))
    }

    val inputContent: String
        get() = etPopupInput.getText().toString()//获取输入框输入内容

    /**
     * Reads the price field's current text on each access.
     */
    val priceContent: String
        get() = etPopupPrice.getText().toString()//获取输入框输入内容
}
