/*
 * Builds signed OkGo POST requests for card, folder and search endpoints and returns each response
 * body as an RxJava Observable<String>. Every function copies its arguments into HttpParams under
 * keys equal to the parameter names, attaches headers from getHeaders, converts the body with
 * StringConvert and adapts it with ObservableBody, so parsing the text is left to the caller.
 * Nearly all functions sit in the companion object and need no instance; only one multipleChoice
 * is an instance method.
 */
package com.evnero.geomfrog.data.api

import com.evnero.geomfrog.base.net.SignAndSend
import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okrx2.adapter.ObservableBody

import io.reactivex.Observable

/**
 *  内容：所有关于文件管理的api
 */
class FileServerApi {

    /**
     * Instance-level twin of the companion's multipleChoice: it sends the same five parameters
     * under the same keys but posts to Apis.TeamMutilChoice instead of Apis.MultipleChoice, so the
     * endpoint depends on whether it is called on an instance or on the class.
     */
    fun multipleChoice(uid: Int, type: String, cardId: String, folderId_to: String,folderId_from: String): Observable<String> {
        var params = HttpParams()
        params.put("uid", uid)
        params.put("type", type)
        params.put("cardId", cardId)
        params.put("folderId_to", folderId_to)
        params.put("folderId_from", folderId_from)
        return OkGo.post<String>(Apis.TeamMutilChoice).headers(getHeaders()).params(params).converter(StringConvert()).adapt(ObservableBody())
    }

    companion object {

        /**
         * Property form of getHeaders; the JvmName gives its getter the JVM name headers, avoiding
         * a signature clash with the getHeaders function below. Each read builds a fresh set of
         * headers.
         */
        @get:JvmName("headers") val headers get() = getHeaders()

        /**
         * Signs with Apis.secretId and Apis.secretKey through SignAndSend.getAuthen and copies
         * date, result and source into the Date, Authorization and Source headers. Safe calls mean
         * a null result still yields headers, with null values put. Callers invoke this while
         * building the request, so the headers hold the values from that moment, not from when the
         * Observable is subscribed.
         */
        fun getHeaders(): HttpHeaders {
            var authen = SignAndSend.getAuthen(Apis.secretId, Apis.secretKey)
            var headers = HttpHeaders()
            headers.put("Date", authen?.date)
            headers.put("Authorization", authen?.result)
            headers.put("Source", authen?.source)
            return headers
        }

        /**
         * Name, labels and description are nullable and go to params.put unchanged; uid and url
         * are non-null by type.
         */
        fun addCard(uid: Int, url: String, name: String?, labels: String?, description: String?): Observable<String> {
            var params = HttpParams()
            params.put("uid", uid)
            params.put("url", url)
            params.put("name", name)
            params.put("labels", labels)
            params.put("description", description)
            return OkGo.post<String>(Apis.AddCard).headers(getHeaders()).params(params).converter(StringConvert()).adapt(ObservableBody())
        }

        /**
         * Web variant of addCard: besides the card fields it sends snapshot, website and a Long
         * memoId, all non-null, to Apis.AddWebCard.
         */
        fun addWebCard(uid: Int, url: String, name: String, labels: String, description: String, snapshot: String, website: String, memoId: Long): Observable<String> {
            var params = HttpParams()
            params.put("uid", uid)
            params.put("url", url)
            params.put("name", name)
            params.put("labels", labels)
            params.put("description", description)
            params.put("snapshot", snapshot)
            params.put("website", website)
            params.put("memoId", memoId)
            return OkGo.post<String>(Apis.AddWebCard).headers(getHeaders()).params(params).converter(StringConvert()).adapt(ObservableBody())
        }

        /**
         * Type and value are forwarded as plain strings, so their meaning is set by the SearchCard
         * endpoint.
         */
        fun searchCard(uid: Int, type: String, value: String): Observable<String> {
            var params = HttpParams()
            params.put("uid", uid)
            params.put("type", type)
            params.put("value", value)
            return OkGo.post<String>(Apis.SearchCard).headers(getHeaders()).params(params).converter(StringConvert()).adapt(ObservableBody())
        }

        /**
         * Unlike updateCard, cardId is sent as a String and folderId as an Int, exactly as
         * received.
         */
        fun moveToFolder(uid: Int, cardId: String, folderId: Int): Observable<String> {
            var params = HttpParams()
            params.put("uid", uid)
            params.put("cardId", cardId)
            params.put("folderId", folderId)
            return OkGo.post<String>(Apis.MoveToFolder).headers(getHeaders()).params(params).converter(StringConvert()).adapt(ObservableBody())
        }

        fun updateCard(uid: Int, cardId: Int, folderId: Int, newCardId: Int): Observable<String> {
            var params = HttpParams()
            params.put("uid", uid)
            params.put("cardId", cardId)
            params.put("folderId", folderId)
            params.put("newCardId", newCardId)
            return OkGo.post<String>(Apis.UpdateCard).headers(getHeaders()).params(params).converter(StringConvert()).adapt(ObservableBody())
        }

        /**
         * SetCard and cardLabel send the same four keys (uid, cardId, type, value) and differ only
         * in endpoint, Apis.SetCard versus Apis.CardLabel.
         */
        fun setCard(uid: Int, type: String, value: String, cardId: Int): Observable<String> {
            var params = HttpParams()
            params.put("uid", uid)
            params.put("cardId", cardId)
            params.put("type", type)
            params.put("value", value)
            return OkGo.post<String>(Apis.SetCard).headers(getHeaders()).params(params).converter(StringConvert()).adapt(ObservableBody())
        }

        /**
         * Posts to Apis.MultipleChoice; cardId, folderId_to and folderId_from are strings passed
         * through unchanged.
         */
        fun multipleChoice(uid: Int, type: String, cardId: String, folderId_to: String,folderId_from: String): Observable<String> {
            var params = HttpParams()
            params.put("uid", uid)
            params.put("type", type)
            params.put("cardId", cardId)
            params.put("folderId_to", folderId_to)
            params.put("folderId_from", folderId_from)
            return OkGo.post<String>(Apis.MultipleChoice).headers(getHeaders()).params(params).converter(StringConvert()).adapt(ObservableBody())
        }

        /**
         * Extends multipleChoice with insideFolderId_to and insideFolderId_from, seven parameters
         * in all, and posts to Apis.MultipleChoiceV2.
         */
        fun multipleChoiceV2(uid: Int, type: String, cardId: String, folderId_to: String,folderId_from: String, insideFolderId_to: String,insideFolderId_from: String): Observable<String> {
            var params = HttpParams()
            params.put("uid", uid)
            params.put("type", type)
            params.put("cardId", cardId)
            params.put("folderId_to", folderId_to)
            params.put("folderId_from", folderId_from)
            params.put("insideFolderId_to", insideFolderId_to)
            params.put("insideFolderId_from", insideFolderId_from)
            return OkGo.post<String>(Apis.MultipleChoiceV2).headers(getHeaders()).params(params).converter(StringConvert()).adapt(ObservableBody())
        }

        fun cardLabel(uid: Int, type: String, value: String, cardId: Int): Observable<String> {
            var params = HttpParams()
            params.put("uid", uid)
            params.put("cardId", cardId)
            params.put("type", type)
            params.put("value", value)
            return OkGo.post<String>(Apis.CardLabel).headers(getHeaders()).params(params).converter(StringConvert()).adapt(ObservableBody())

        }

        fun getCard(uid: Int, cardId: Int): Observable<String> {
            var params = HttpParams()
            params.put("uid", uid)
            params.put("cardId", cardId)
            return OkGo.post<String>(Apis.GetCard).headers(getHeaders()).params(params).converter(StringConvert()).adapt(ObservableBody())
        }

        /**
         * Sends uid and keywords to Apis.Search; getAiResult below differs from every other call
         * here by sending only a Long id and no uid.
         */
        fun aiSearchCard(uid: Int, keywords: String): Observable<String> {
            var params = HttpParams()
            params.put("uid", uid)
            params.put("keywords", keywords)
            return OkGo.post<String>(Apis.Search).headers(getHeaders()).params(params).converter(StringConvert()).adapt(ObservableBody())
        }

        fun getAiResult(id: Long): Observable<String> {
            var params = HttpParams()
            params.put("id", id)
            return OkGo.post<String>(Apis.GetResult).headers(getHeaders()).params(params).converter(StringConvert()).adapt(ObservableBody())
        }

        /**
         * Sends only uid, to Apis.GetSearchCount, and returns the raw response text.
         */
        fun getAiSearchCount(uid: Int): Observable<String> {
            var params = HttpParams()
            params.put("uid", uid)
            return OkGo.post<String>(Apis.GetSearchCount).headers(getHeaders()).params(params).converter(StringConvert()).adapt(ObservableBody())
        }
    }
}
