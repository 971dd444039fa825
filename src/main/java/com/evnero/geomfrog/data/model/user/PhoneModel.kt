/*
 * Reads the device's phone contacts on an IO thread and hands the finished list to a listener on
 * the main thread. The Observable emits one dummy string, which only signals that the shared
 * phoneList is ready. The subscriber then passes that list to lisenter.success. The subscription
 * is registered through addDisposable.
 */
package com.evnero.geomfrog.data.model.user

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.text.TextUtils
import android.util.Log

import com.evnero.geomfrog.base.bean.PhoneContactBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.mvp.BaseModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class PhoneModel : BaseModel {

    /**
     * If this is null, the query is skipped and the listener receives an empty list.
     */
    var context: Context? = null

    constructor(context: Context) {
        this.context = context
    }

    /**
     * 获取手机联系人，结果通过 lisenter 回调
     */
    fun getPhoneContactsList(lisenter: OnResultLisenter<List<PhoneContactBean>>) {
        // Filled on the IO thread and read by the main-thread subscriber only after onNext, so the
        // listener never sees a half-built list.
        val phoneList = ArrayList<PhoneContactBean>()
        val disposable = Observable.create<String> { observable ->
            try {
                phoneList.clear()
                //得到ContentResolver对象
                val cr = context?.getContentResolver()
                if (cr != null) {
                    //取得电话本中开始一项的光标
                    val cursor = cr?.query(Phone.CONTENT_URI, PHONES_PROJECTION, null, null, "sort_key")
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            //对应的联系人对象
                            val phoneContact = PhoneContactBean()
                            //得到手机号码
                            val number = cursor.getString(PHONES_NUMBER_INDEX)
                            if (TextUtils.isEmpty(number))
                                continue

                            phoneContact.phoneNumber = number
                            //得到联系人名称
                            phoneContact.name = cursor.getString(PHONES_DISPLAY_NAME_INDEX)
                            //电话本分组标签
                            phoneContact.setPhonebookLabel(cursor.getString(cursor.getColumnIndex(PHONE_BOOK_LABLE)))

                            Log.i("----phone----", "${phoneContact.name}------${phoneContact.phoneNumber}------${phoneContact.phonebookLabel}")
                            phoneList.add(phoneContact)
                        }

                        cursor.close()
                    }
                }
                observable.onNext("")
            } catch (e: Exception) {
                Log.e("----phone----", "query contacts failed", e)
                // A failure mid-loop discards partial results, so the listener still gets exactly
                // one call, with an empty list.
                phoneList.clear()
                observable.onNext("")
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t -> lisenter.success(phoneList) })

        addDisposable(disposable)
    }

    companion object {
        /**
         * Order matters: display_name must stay at 0 and NUMBER at 1 to match the index constants
         * below.
         */
        val PHONES_PROJECTION = arrayOf("display_name", // 名称
                Phone.NUMBER, // 号码
                "phonebook_label") // 电话本分组标签
        val PHONE_BOOK_LABLE = "phonebook_label"
        val PHONES_DISPLAY_NAME_INDEX = 0//联系人显示名称
        val PHONES_NUMBER_INDEX = 1//电话号码
    }
}
