/*
 * Card requests share one send helper. A per-call parse function pulls an error code and a value
 * from the reply JSON, and code 0 means success. Each subscription goes to addDisposable. A failed
 * request, a nonzero code and a parse that throws all end in lisenter.error.
 */
package com.evnero.geomfrog.data.model.card

import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.bean.RequestBean
import com.evnero.geomfrog.base.bean.RequestBean2
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.mvp.BaseModel
import com.evnero.geomfrog.data.api.FileServerApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The card requests of FileServerApi, in the style of NewFolderModel: each runs on the io
 * scheduler, parses the reply on the main thread and reports through the listener.
 */
class CardModel : BaseModel() {

    fun getCard(uid: Int, cardId: Int, lisenter: OnResultLisenter<CardBean>) {
        send(FileServerApi.getCard(uid, cardId), lisenter) {
            // The TypeToken carries the CardBean type argument, which a class literal cannot give
            // Gson for data.
            val bean: RequestBean<CardBean> = Gson().fromJson(it, object : TypeToken<RequestBean<CardBean>>() {}.type)
            bean.errorCode to bean.data
        }
    }

    fun setCardLabel(uid: Int, cardId: Int, type: String, value: String?, lisenter: OnResultLisenter<String>) {
        // A null value is sent as an empty string.
        send(FileServerApi.cardLabel(uid, type, value ?: "", cardId), lisenter) { status(it) }
    }

    fun multiChoice(uid: Int, type: String, cardId: String, folderId_to: String, folderId_from: String, lisenter: OnResultLisenter<String>) {
        send(FileServerApi.multipleChoice(uid, type, cardId, folderId_to, folderId_from), lisenter) { status(it) }
    }

    fun multiChoiceV2(uid: Int, type: String, cardId: String, folderId_to: String, folderId_from: String,
                      insideFolderId_to: String, insideFolderId_from: String, lisenter: OnResultLisenter<String>) {
        send(FileServerApi.multipleChoiceV2(uid, type, cardId, folderId_to, folderId_from, insideFolderId_to, insideFolderId_from), lisenter) { status(it) }
    }

    /** Adds a card from a file url; the listener gets the new card's id. */
    fun createCard(uid: Int, url: String, name: String?, labels: String?, lisenter: OnResultLisenter<Int?>) {
        // Passes an empty string as addCard's last argument.
        send(FileServerApi.addCard(uid, url, name, labels, ""), lisenter) {
            val bean = Gson().fromJson(it, RequestBean2::class.java)
            // A reply without data is still a success with a null id.
            bean.errorCode to bean.data?.cardId
        }
    }

    fun moveToFolder(uid: Int, cardId: Int, folderId: Int, lisenter: OnResultLisenter<String?>) {
        // The id is sent in its string form, e.g. 42 becomes "42".
        send(FileServerApi.moveToFolder(uid, cardId.toString(), folderId), lisenter) { status(it) }
    }

    /**
     * Used for replies that carry only a status. E.g. errorCode 0 with data.status "success" gives
     * 0 to "success".
     */
    private fun status(s: String): Pair<Int, String?> {
        val bean = Gson().fromJson(s, RequestBean2::class.java)
        return bean.errorCode to bean.data?.status
    }

    /**
     * Generic in T, so each call's parse fixes the listener's value type. parse runs on the main
     * thread, inside onNext.
     */
    private fun <T> send(request: Observable<String>, lisenter: OnResultLisenter<T>, parse: (String) -> Pair<Int, T?>) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    // Nothing to do on completion, since the result was already given in onNext.
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    // Reports the inherited errorCode and errorMsg and does not read e.
                    override fun onError(e: Throwable) {
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode, errorMsg)
                    }

                    override fun onNext(s: String) {
                        try {
                            val (code, data) = parse(s)
                            // Only 0 is success. Any other code goes to handleErrorCode first and
                            // then to the listener with errorMsg.
                            if (code == 0) {
                                lisenter.success(data)
                            } else {
                                handleErrorCode(code)
                                lisenter.error(code, errorMsg)
                            }
                        } catch (e: Exception) {
                            // A reply that fails to parse, e.g. empty input for which Gson returns
                            // null so reading errorCode throws, reports the inherited errorCode
                            // without calling handleErrorCode.
                            lisenter.error(errorCode, errorMsg)
                        }
                    }
                })
    }
}
