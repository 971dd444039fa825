/*
 * Wraps a set of folder, category and card endpoints as HTTP POST calls whose response bodies are
 * returned as raw strings. Every public call follows the same path: it puts its arguments into
 * form parameters, signs the request through getHeaders, posts to an endpoint constant from Apis,
 * converts the body with StringConvert and hands it back as an RxJava Observable via
 * ObservableBody. No state is kept between calls. Each request gets its own signature headers,
 * built when the method is called rather than when the Observable is subscribed. Parsing the
 * returned string is left to the caller.
 */
package com.evnero.geomfrog.data.api

import com.evnero.geomfrog.base.net.SignAndSend
import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okrx2.adapter.ObservableBody

import io.reactivex.Observable

class FolderServerApi {

    /**
     * All members sit in the companion object, so callers use the class name directly and never
     * create an instance.
     */
    companion object {
        /**
         * Each read of this property calls getHeaders again, so it yields a new header set with a
         * new signature. The JvmName avoids a clash with the JVM name of the getHeaders function.
         */
        @get:JvmName("headers") val headers get() = getHeaders()

        /**
         * Builds the three signing headers from the result of SignAndSend.getAuthen using the
         * secret id and key in Apis. Every request method below calls this once while the request
         * is being built.
         */
        fun getHeaders(): HttpHeaders {
            // Because of the safe calls below, a null result from getAuthen does not throw here.
            // Null values are then passed to HttpHeaders.put.
            val authen = SignAndSend.getAuthen(Apis.secretId, Apis.secretKey)
            val headers = HttpHeaders()
            // Date, Authorization and Source all come from the same authen result, so they stay
            // consistent with one another for a single request.
            headers.put("Date", authen?.date)
            headers.put("Authorization", authen?.result)
            headers.put("Source", authen?.source)
            return headers
        }

        /**
         * 添加卡包
         */
        fun addFolder(uid: Int, name: String, sort: String): Observable<String> {
            // The parameter keys are sent exactly as written. Renaming a Kotlin argument changes
            // nothing on the wire, but editing a key string does.
            val params = HttpParams()
            params.put("uid", uid)
            params.put("name", name)
            params.put("sort", sort)
            return OkGo.post<String>(Apis.AddFolder)
                    .headers(getHeaders())
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody())
        }

        /**
         * 添加卡包 团队版
         */
        fun addTeamFolder(uid: Int, name: String, sort: String, label:String): Observable<String> {
            val params = HttpParams()
            params.put("uid", uid)
            params.put("name", name)
            params.put("sort", sort)
            // The label argument is sent under the plural key "labels", unlike the singular
            // "label" key used in discoveryFolder.
            params.put("labels", label)
            return OkGo.post<String>(Apis.AddTeamFolder)
                    .headers(getHeaders())
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody())
        }

        /**
         * 添加卡包内的文件夹
         */
        fun addCategory(uid: Int, folderId: Int, name: String): Observable<String> {
            val params = HttpParams()
            params.put("uid", uid)
            params.put("folderId", folderId)
            params.put("name", name)
            return OkGo.post<String>(Apis.AddCategory)
                    .headers(getHeaders())
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody())
        }

        /**
         * 获取我的卡包下所有的卡包
         */
        fun getMyspace(uid: Int, page: Int, lastRequestTime: Long): Observable<String> {
            // Paging is driven by both page and lastRequestTime. The caller supplies both, and
            // neither is checked here.
            val params = HttpParams()
            params.put("uid", uid)
            params.put("page", page)
            params.put("lastRequestTime", lastRequestTime)
            return OkGo.post<String>(Apis.GetMySpace)
                    .headers(getHeaders())
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody())
        }

        /**
         * 获取卡包内所有的卡牌
         */
        fun getFolder(uid: Int, page: Int, lastRequestTime: Long, pageSize: Int, folderId: Int): Observable<String> {
            // For example, getFolder(7, 1, 0L, 20, 3) posts uid=7, page=1, pageSize=20,
            // lastRequestTime=0, folderId=3 and sort=reverse. The positional order of the
            // arguments differs from the order of the keys, so callers must match them by name.
            val params = HttpParams()
            params.put("uid", uid)
            params.put("page", page)
            params.put("pageSize", pageSize)
            params.put("lastRequestTime", lastRequestTime)
            params.put("folderId", folderId)
            // Sort order is fixed at "reverse", and this method gives callers no way to change it.
            params.put("sort", "reverse")
            return OkGo.post<String>(Apis.GetFolder)
                    .headers(getHeaders())
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody())
        }

        /**
         * 删除卡包
         */
        fun removeFolder(uid: Int, folderId: Int): Observable<String> {
            val params = HttpParams()
            params.put("uid", uid)
            params.put("folderId", folderId)
            return OkGo.post<String>(Apis.RemoveFolder)
                    .headers(getHeaders())
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody())
        }

        /**
         * 设置卡包属性
         */
        fun setFolder(uid: Int, type: String, value: String, folderId: Int): Observable<String> {
            // The type string chooses which property value applies to. Both are passed through
            // unchanged.
            val params = HttpParams()
            params.put("uid", uid)
            params.put("folderId", folderId)
            params.put("type", type)
            params.put("value", value)
            return OkGo.post<String>(Apis.SetFolder)
                    .headers(getHeaders())
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody())
        }

        /**
         * 设置卡包文件夹的属性
         */
        fun setInsideFolder(uid: Int, type: String, value: String, folderId: Int, insideFolderId: Int): Observable<String> {
            val params = HttpParams()
            params.put("uid", uid)
            params.put("folderId", folderId)
            params.put("insideFolderId", insideFolderId)
            params.put("type", type)
            params.put("value", value)
            return OkGo.post<String>(Apis.SetInsideFolder)
                    .headers(getHeaders())
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody())
        }

        /**
         * 对卡包内的文件夹进行操作
         */
        fun operateInsideFolder(uid: Int, type: String, rootId: Int, folderId_from: Int, folderId_to: Int, insideFolderId: Int): Observable<String> {
            // This call combines a source folder, a target folder, the inside folder being acted
            // on and a rootId. The type string picks the operation, and none of these values is
            // validated here.
            val params = HttpParams()
            params.put("uid", uid)
            params.put("folderId_from", folderId_from)
            params.put("folderId_to", folderId_to)
            params.put("insideFolderId", insideFolderId)
            params.put("type", type)
            params.put("rootId", rootId)
            return OkGo.post<String>(Apis.OperateInsideFolder)
                    .headers(getHeaders())
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody())
        }

        /**
         * 收藏文件夹
         */
        fun collectFolder(uid: Int, folderId: Int): Observable<String> {
            val params = HttpParams()
            params.put("uid", uid)
            params.put("folderId", folderId)
            return OkGo.post<String>(Apis.CollectFolder)
                    .headers(getHeaders())
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody())
        }

        /**
         * 添加文件夹Label
         */
        fun folderLabel(uid: Int, type: String, value: String, folderId: Int): Observable<String> {
            // Sends the same parameter set as setFolder. Only the endpoint differs, so mixing the
            // two up would still send a well-formed request.
            val params = HttpParams()
            params.put("uid", uid)
            params.put("folderId", folderId)
            params.put("type", type)
            params.put("value", value)
            return OkGo.post<String>(Apis.FolderLabel)
                    .headers(getHeaders())
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody())
        }

        /**
         * 搜索文件夹
         */
        fun searchFolder(uid: Int, type: String, value: String): Observable<String> {
            val params = HttpParams()
            params.put("uid", uid)
            params.put("type", type)
            params.put("value", value)
            return OkGo.post<String>(Apis.SearchFolder)
                    .headers(getHeaders())
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody())
        }

        /**
         * 搜索卡片
         */
        fun searchCard(uid: Int, type: String, value: String): Observable<String> {
            // Builds the same uid/type/value parameters as searchFolder and differs only in
            // posting to Apis.SearchCard.
            val params = HttpParams()
            params.put("uid", uid)
            params.put("type", type)
            params.put("value", value)
            return OkGo.post<String>(Apis.SearchCard)
                    .headers(getHeaders())
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody())
        }

        /**
         * 获取卡包广场的文件夹
         */
        fun discoveryFolder(uid: Int, label: String, latest: Long, pageSize: Int): Observable<String> {
            // Paging uses a latest value plus pageSize instead of a page number, so callers pass
            // the marker from the previous result rather than a counter.
            val params = HttpParams()
            params.put("uid", uid)
            params.put("label", label)
            params.put("latest", latest)
            params.put("pageSize", pageSize)
            return OkGo.post<String>(Apis.DiscoveryFolder)
                    .headers(getHeaders())
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody())
        }

        /**
         * 获取发现页面中的Label
         */
        fun discoveryLabels(uid: Int): Observable<String> {
            // Sends only uid, so the signature headers and uid are the whole request.
            val params = HttpParams()
            params.put("uid", uid)
            return OkGo.post<String>(Apis.DiscoveryLabels)
                    .headers(getHeaders())
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody())
        }

        /**
         * 卡包内卡片重新排序
         */
        fun sortCard(uid: Int, cardId: Int, folderId: Int, position: Int): Observable<String> {
            // Moves one card to the given position inside a folder. The position is passed as-is,
            // with no range check on this side.
            val params = HttpParams()
            params.put("uid", uid)
            params.put("folderId", folderId)
            params.put("cardId", cardId)
            params.put("position", position)
            return OkGo.post<String>(Apis.SortCard)
                    .headers(getHeaders())
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody())
        }

        /**
         * 获取卡包内FileInside文件夹下的所有文件
         */
        fun getInsideFolder(uid: Int, page: Int, insideFolderId: Int, pageSize: Int, folderId: Int): Observable<String> {
            val params = HttpParams()
            params.put("uid", uid)
            params.put("page", page)
            params.put("pageSize", pageSize)
            params.put("insideFolderId", insideFolderId)
            params.put("folderId", folderId)
            // Fixed to "reverse" ordering, just like getFolder, and it pages by page and pageSize
            // within the inside folder under folderId.
            params.put("sort", "reverse")
            return OkGo.post<String>(Apis.GetInsideFolder)
                    .headers(getHeaders())
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody())
        }

        /**
         * 添加文件夹
         */
        fun addInsideFolder(uid: Int, name: String, folderId: Int, rootId: Int): Observable<String> {
            // The new inside folder is identified by folderId together with rootId, the same
            // rootId key that operateInsideFolder sends.
            val params = HttpParams()
            params.put("uid", uid)
            params.put("name", name)
            params.put("folderId", folderId)
            params.put("rootId", rootId)
            return OkGo.post<String>(Apis.AddInsideFolder)
                    .headers(getHeaders())
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody())
        }

        /**
         * 迁移文件夹
         */
        fun transferFolder(uid: Int, value: Boolean, folderId: Int): Observable<String> {
            val params = HttpParams()
            params.put("uid", uid)
            // The Boolean is put directly into HttpParams, so how it appears in the form body
            // depends on that library's conversion.
            params.put("value", value)
            params.put("folderId", folderId)
            // As with every method here, the returned Observable carries either the raw response
            // body or the request error. Retries and error mapping are left to subscribers.
            return OkGo.post<String>(Apis.TransferFolder)
                    .headers(getHeaders())
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody())
        }
    }
}
