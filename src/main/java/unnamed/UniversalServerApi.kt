package unnamed

import com.evnero.geomfrog.data.api.FolderServerApi
import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okrx2.adapter.ObservableBody
import io.reactivex.Observable

/**
 * The older code's general requests (banners, software library, websites, building standards),
 * on the same gateway and with the same signed headers as its other requests. Where a name is
 * one the program also calls (universal/getad, universal/getWebsiteList), the path is the
 * program's.
 */
class UniversalServerApi {
    companion object {
        private const val BASE = "https://apigateway.notes-cloud.example/release/api/universal/"

        fun getHeaders(): HttpHeaders = FolderServerApi.getHeaders()

        private fun post(name: String, params: HttpParams = HttpParams()): Observable<String> =
            OkGo.post<String>(BASE + name)
                .headers(getHeaders())
                .params(params)
                .converter(StringConvert())
                .adapt(ObservableBody())

        fun getAd(type: String): Observable<String> = post("getad", HttpParams().apply { put("type", type) })

        fun getSoftwareCategory(): Observable<String> = post("getSoftwareCategory")

        fun getSoftwareCateList(title: String?, content: String?, page: Int, size: Int): Observable<String> =
            post("getSoftwareCateList", HttpParams().apply {
                put("title", title)
                put("content", content)
                put("page", page)
                put("size", size)
            })

        fun getSoftwareInfo(id: String): Observable<String> = post("getSoftwareInfo", HttpParams().apply { put("id", id) })

        fun getWebsiteList(): Observable<String> = post("getWebsiteList")

        fun getMyWebsiteList(uid: Int, page: Int, type: String): Observable<String> =
            post("getMyWebsiteList", HttpParams().apply {
                put("uid", uid)
                put("page", page)
                put("type", type)
            })

        fun getWebsiteRecommend(): Observable<String> = post("getWebsiteRecommend")

        fun getBuildingCode(): Observable<String> = post("getBuildingCode")
    }
}
