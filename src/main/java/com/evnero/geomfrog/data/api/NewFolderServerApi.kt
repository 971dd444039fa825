/*
 * Wraps the folder, card, team, search and card-comment endpoints of a remote service as HTTP POST
 * calls. Each function builds an HttpParams form from its arguments, attaches signed headers and
 * returns an RxJava Observable that emits the response body as a raw String, leaving parsing to
 * the caller. The headers come either from this object's headers property, which is rebuilt on
 * every read, or from FileServerApi.headers. The functions keep no mutable state in this file.
 * Some of them send fixed constant values for certain form fields, and some send a field only when
 * an argument passes a check.
 */
package com.evnero.geomfrog.data.api

import com.evnero.geomfrog.base.net.SignAndSend
import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okrx2.adapter.ObservableBody
import io.reactivex.Observable

//新版文件夹接口
class NewFolderServerApi {
    /**
     * The members sit in a companion object, so callers reach them through the class name, as in
     * NewFolderServerApi.getMyspace(uid, page), without creating an instance.
     */
    companion object {

        /**
         * This getter has no backing field, so every read signs again through
         * SignAndSend.getAuthen. Each request function reads it once while it builds its request,
         * which fixes the Date value when the function is called, even if the Observable is
         * subscribed later.
         */
        val headers: HttpHeaders get() {
            // The result is nullable. With the safe calls below, a null result leads to null being
            // passed as each of the three header values instead of an exception being thrown here.
            val result = SignAndSend.getAuthen(Apis.secretId, Apis.secretKey)
            val headers = HttpHeaders()
            // Date, Authorization and Source are all read from the same result object, so the
            // three headers come from one signing step.
            headers.put("Date", result?.getDate())
            headers.put("Authorization", result?.getResult())
            headers.put("Source", result?.getSource())
            return headers
        }

        /**
         * 获取用户文件夹列表
         */
        fun getMyspace(uid: Int, page: Int): Observable<String> {
            val params = HttpParams()
            params.put("uid", uid)
            params.put("page", page)
            // The pattern repeated below works like this: OkGo.post targets the URL held in Apis,
            // StringConvert reads the body as text, and ObservableBody makes the Observable emit
            // only that body rather than the whole response, so failures reach the subscriber
            // through onError.
            return OkGo.post<String>(Apis.GetMySpace)
                    .headers(headers)
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody<String>())
        }

        /**
         * 添加文件夹
         * @param name 文件夹名字
         * @param sort 排序方式 SortType互斥
         * @param is_team 是否的团队
         * @param labels 标签组和字符串
         * @param is_discovery 是否可以被发现
         * @param parentId 父文件夹ID
         * @param rootId 跟文件夹ID
         * @param layout  文件夹排列方式 LayoutType互斥
         */
        fun addFolder(uid: Int, name: String, sort: String, is_team: Boolean,
                      labels: String, is_discovery: Boolean, parentId: Int, rootId: Int,
                      layout: Int): Observable<String> {
            // All nine arguments are always sent, with both Booleans put directly as form values.
            // Per the doc comment, sort and layout each hold a single value from SortType and
            // LayoutType.
            val params = HttpParams()
            params.put("uid", uid)
            params.put("name", name)
            params.put("sort", sort)
            params.put("is_team", is_team)
            params.put("is_discovery", is_discovery)
            params.put("labels", labels)
            params.put("layout", layout)
            params.put("parentId", parentId)
            params.put("rootId", rootId)
            return OkGo.post<String>(Apis.AddFolder)
                    .headers(headers)
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody<String>())
        }

        /**
         * 获取文件夹
         * @param page 如果是首页...一般page=0
         * @param pageSize 不分页...
         * @param folderId 文件夹id
         * @param isUseSort 是否使用排序
         * @param sort 排序类型
         */
        fun getFolder(uid: Int, page: Int, pageSize: Int, folderId: Int,
                      isUseSort: Boolean, sort: String): Observable<String> {
            val params = HttpParams()
            params.put("uid", uid)
            params.put("page", page)
            params.put("pageSize", pageSize)
            params.put("folderId", folderId)
            // When isUseSort is false, the sort argument is ignored. For example, getFolder(1, 0,
            // 20, 5, false, "a") and getFolder(1, 0, 20, 5, false, "b") send identical forms.
            if(isUseSort) {
                params.put("sort", sort)//SortType互斥值
            }
            return OkGo.post<String>(Apis.GetFolder)
                    .headers(headers)
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody<String>())
        }

        /**
         * 文件夹操作 新增、
         * @param type:"create_folder"/创建文件夹
         */
        fun operateFolder(uid: Int, folderId: Int, parentId: Int, rootId: Int,
                          type: String): Observable<String> {
            // The type field picks the action on the shared OperateFolder endpoint, and
            // "create_folder" is the one value named here. folderId, parentId and rootId are sent
            // for every type.
            val params = HttpParams()
            params.put("uid", uid)
            params.put("folderId", folderId)
            params.put("parentId", parentId)
            params.put("rootId", rootId)
            params.put("type", type) //create_folder 创建文件夹
            return OkGo.post<String>(Apis.OperateFolder)
                    .headers(headers)
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody<String>())
        }


        /**
         * 设置文件夹属性
         * 返回1表示设置正常
         * @param type“set_folder_name”/修改文件夹名字
         */
        fun setFolder(uid: Int, type: String, value: String, folderId: Int):
                Observable<String> {
            // setFolder, invitedCode and teamMember send the same four fields (uid, folderId, type
            // and value) and differ only in the Apis endpoint they post to. type names the
            // property or action, and value carries its argument.
            val params = HttpParams()
            params.put("uid", uid)
            params.put("folderId", folderId)
            params.put("type", type)
            params.put("value", value)
            return OkGo.post<String>(Apis.SetFolder)
                    .headers(headers)
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody<String>())
        }

        /**
         * 获取邀请码接口(团队)
         * @param type “get_invite_code”
         */
        fun invitedCode(uid: Int, type: String, value: String, folderId: Int):
                Observable<String> {
            val params = HttpParams()
            params.put("uid", uid)
            params.put("value", value)
            params.put("type", type)
            params.put("folderId", folderId)
            return OkGo.post<String>(Apis.InvateCode)
                    .headers(headers)
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody<String>())
        }

        /**
         * 团队信息相关接口
         * @param type：“get”  获得团队成员
         *             “delete” 删除成员
         */
        fun teamMember(uid: Int, type: String, value: String, folderId: Int):
                Observable<String> {
            // Per the doc comment, type "get" lists the team members and "delete" removes one. The
            // value field is sent for both types.
            val params = HttpParams()
            params.put("uid", uid)
            params.put("value", value)
            params.put("type", type)
            params.put("folderId", folderId)
            return OkGo.post<String>(Apis.TeamMember)
                    .headers(headers)
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody<String>())
        }


        /**
         * 添加文件
         * @param uid 用户uid
         * @param url 文件地址
         * @param name 文件名字
         * @param labels 标签
         * @param description “”
         * @param origin "" 收藏源
         */
        fun addCard(uid: Int ,url : String ,name: String?, labels: String?, description: String?, origin: String?): Observable<String> {
            // name, labels, description and origin are nullable and are handed to put as they are,
            // with no check here. url must be non-null.
            val params = HttpParams()
            params.put("uid", uid)
            params.put("url", url)
            params.put("name", name)
            params.put("labels", labels)
            params.put("description", description)
            params.put("origin", origin)
            // From here on, addCard and several later functions attach FileServerApi.headers
            // instead of this object's headers property, so a change to the headers getter above
            // does not reach those requests.
            return OkGo.post<String>(Apis.AddCard)
                    .headers(FileServerApi.headers)
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody<String>())
        }

        /**
         * 添加网页类型卡片
         * @param memoId 大于0时才传递
         */
        fun addWebCard(uid: Int ,url : String ,name: String, labels: String,
                            description: String, snapshot: String, website: String,
                            memoId: Long): Observable<String> {
            val params = HttpParams()
            params.put("uid", uid)
            params.put("url", url)//任意值 网页版本是空的 由卡片id的判断是否是网页卡片
            params.put("name", name)
            params.put("labels", labels)
            params.put("description", description)
            params.put("snapshot", snapshot)
            params.put("website", website)
            // memoId is added only when it is positive. For example, 42 sends memoId=42, while 0
            // or -1 leaves the field out of the form.
            if(memoId > 0) params.put("memoId", memoId)
            return OkGo.post<String>(Apis.AddWebCard)
                    .headers(FileServerApi.headers)
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody<String>())
        }

        /**
         * 查看文件卡片
         */
        fun getCard(uid: Int, cardId: Int, folderId: Int): Observable<String> {
            // Because of the check below, a folderId of 0 or less sends only uid and cardId.
            val params = HttpParams()
            params.put("uid", uid)
            params.put("cardId", cardId)
            if(folderId > 0){//非必要参数
                params.put("folderId", folderId)//非空才添加此参数
            }
            return OkGo.post<String>(Apis.GetCard)
                    .headers(FileServerApi.headers)
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody<String>())
        }

        /**
         * 设置卡片 属性接口
         * @param type 类型 "set_card_name" / 设置文件名字
         */
        fun setCard(uid: Int, type: String, value: String, cardId: Int): Observable<String> {
            // This has the same shape as setFolder but is keyed by cardId and posts to the SetCard
            // endpoint. The doc comment names "set_card_name" as one type.
            val params = HttpParams()
            params.put("uid", uid)
            params.put("cardId", cardId)
            params.put("type", type)
            params.put("value", value)
            return OkGo.post<String>(Apis.SetCard)
                    .headers(FileServerApi.headers)
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody<String>())
        }

        /**
         * 多选操作执行接口
         * @param cardId 传入多个卡片id 用-连接
         * @param type "move"/ 移动文件/夹
         * @return 返回状态1表示成功
         */
        fun multipleChoice(uid: Int, type: String, cardId: String, folderId: String, value: String): Observable<String> {
            // cardId and folderId are Strings so that several ids can travel in one field. Per the
            // doc comment they are joined with "-", so cards 12, 15 and 20 go as "12-15-20". type
            // names the batch action, such as "move".
            val params = HttpParams()
            params.put("uid", uid)
            params.put("type", type)
            params.put("cardId", cardId)
            params.put("folderId", folderId)
            params.put("value", value)
            return OkGo.post<String>(Apis.MultipleChoice)
                    .headers(FileServerApi.headers)
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody<String>())
        }

        /**
         * 文件/夹排序
         * @param cardId 要排序卡片id
         * @param folderId 文件夹id
         * @param position 排序的位置 具体看注释
         * (APP的position）从1开始（rv第零个排第一） 兼容web端
         */
        fun sortCard(uid: Int, cardId: Int, folderId: Int, position: Int): Observable<String> {
            // Per the doc comment, position is 1-based to match the web client, so the
            // RecyclerView item at index 0 is sent as 1 and the one at index 3 as 4. No conversion
            // happens here, so the caller must add the 1.
            val params = HttpParams()
            params.put("uid", uid)
            params.put("folderId", folderId)
            params.put("cardId", cardId)
            params.put("position", position)
            return OkGo.post<String>(Apis.SortCard)
                    .headers(headers)
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody<String>())
        }

        /**
         * 搜索文件 暂时支持具体关键字搜索
         */
        fun searchCard(uid: Int, type: String, value: String): Observable<String> {
            val params = HttpParams()
            // Only uid and value go in the form, and the search keyword travels in value.
            params.put("uid", uid)
            params.put("value", value)
            return OkGo.post<String>(Apis.SearchCard)
                    .headers(headers)
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody<String>())
        }

        /**
         * 搜索文件夹 暂时支持具体关键字搜索
         * @param type(搜索类型)
         * 1：根据关键字搜索文件夹
         * 2：搜索标签
         * 3：搜索我的热门标签
         * 4：搜索公共热门标签
         */
        fun searchFolder(uid: Int, type: String, value: String): Observable<String> {
            // Per the doc comment, type is one of four codes passed as a String, for example "2"
            // to search tags or "4" for public popular tags.
            val params = HttpParams()
            params.put("uid", uid)
            params.put("type", type)
            params.put("value", value)
            return OkGo.post<String>(Apis.SearchFolder)
                    .headers(headers)
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody<String>())
        }

        /**
         * 发现页根据标签获取列表
         */
        fun discoveryFolder(uid: Int, label: String, latest: Long, pageSize:Int): Observable<String> {
            // latest and pageSize are sent unchanged. This function keeps no paging state, so the
            // caller must supply latest for every page it requests.
            val params = HttpParams()
            params.put("uid", uid)
            params.put("label", label)
            params.put("latest", latest)
            params.put("pageSize", pageSize)
            return OkGo.post<String>(Apis.DiscoveryFolder)
                    .headers(headers)
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody<String>())
        }

        /**
         * 热门标签
         */
        fun discoveryLabels(uid: Int): Observable<String> {
            // Only uid is sent, and the popular labels come back in the raw response string.
            val params = HttpParams()
            params.put("uid", uid)
            return OkGo.post<String>(Apis.DiscoveryLabels)
                    .headers(headers)
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody<String>())
        }

        /**
         * 自然语言搜索图片
         * uid 用户id
         * key  搜索的内容
         * labels 标签、备注的筛选
         * domain  域
         * scrollid 游标
         */
        fun aiSearchCard(uid: Int ,keywords: String, scrollid: String): Observable<String> {
            // The keywords argument goes under the form key "key", while labels and domain are
            // always sent empty. Per the doc comment, scrollid is a cursor, so the caller passes
            // back whatever value it holds for each further page.
            val params = HttpParams()
            params.put("uid", uid)
            params.put("key", keywords)
            params.put("labels", "")
            params.put("domain", "")
            params.put("scrollid", scrollid)
            return OkGo.post<String>(Apis.Search)
                    .headers(FileServerApi.headers)
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody<String>())
        }

        /**
         * 迁移用户数据
         */
        fun transferData(uid: Int): Observable<String> {
            // Only uid is sent, and this request uses FileServerApi's headers.
            val params = HttpParams()
            params.put("uid", uid)
            return OkGo.post<String>(Apis.TransferData)
                    .headers(FileServerApi.headers)
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody<String>())
        }

        /**
         * @param value 普通搜索就传递空的就好
         * @param value 如果是用来获取关联图片就传递mongo的id
         * type 1、交集  2、并集。
         */
        fun getAssociateImage(uid: Int, value:String): Observable<String>{
            // Apart from uid and value, every field here is a constant: type 1 (intersection, per
            // the doc comment), page 0, pageSize 30 and an empty domain. A caller therefore cannot
            // request another page or the union type without changing this function.
            val params = HttpParams()
            params.put("uid", uid)
            params.put("value", value)
            params.put("type", 1 )
            params.put("page", 0 )
            params.put("pageSize", 30 )
            params.put("domain", "" )
            return OkGo.post<String>(Apis.GetImage)
                    .headers(FileServerApi.headers)
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody<String>())

        }


        /**
         * 时光机（某文件夹的历史内容）
         */
        fun getFolderHistory(uid: Int, folderId: Int, type:String): Observable<String> {
            // Only folderId and type vary. value is always empty and pageSize is always 50.
            val params = HttpParams()
            params.put("uid", uid )
            params.put("folderId", folderId )
            params.put("type", type )
            params.put("value", "" )
            params.put("pageSize", 50 )
            return OkGo.post<String>(Apis.FolderHistory)
                    .headers(FileServerApi.headers)
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody<String>())
        }

        /**
         * 获取文件备注
         */
        fun getCardComment(uid: Int, cardId: Int): Observable<String> {
            // getCardComment and setCardComment post to the same CARD_COMMENT endpoint. This one
            // fixes type to "get" and sends an empty value.
            val params = HttpParams()
            params.put("uid", uid)
            params.put("type", "get")
            params.put("value", "")
            params.put("cardId", cardId)
            return OkGo.post<String>(Apis.CARD_COMMENT)
                    .headers(FileServerApi.headers)
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody<String>())
        }

        /**
         * 设置文件备注
         */
        fun setCardComment(uid: Int, cardId: Int, type:String, value: String): Observable<String> {
            // The caller's type and value are passed through unchanged, so this one function
            // serves every action that the CARD_COMMENT endpoint accepts.
            val params = HttpParams()
            params.put("uid", uid )
            params.put("type", type )
            params.put("value", value )
            params.put("cardId", cardId )
            return OkGo.post<String>(Apis.CARD_COMMENT)
                    .headers(FileServerApi.headers)
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody<String>())
        }
    }
}
