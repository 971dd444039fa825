/*
 * Keeps app-wide state in a companion object: user data, settings and layout choices persisted in
 * one MMKV store, plus in-memory selections and caches shared between screens. Each persisted
 * property reads MMKV on every get and uses its backing field as the fallback when the key is
 * absent. Its setter writes both the field and MMKV, so the value survives a process restart. The
 * selection lists, visualization maps and subscription maps are plain mutable collections that are
 * never written to MMKV, so they start empty after a restart and every caller works on the same
 * instances.
 */
package com.evnero.geomfrog

import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.model.bean.PreviewUploadCardBean
import com.evnero.geomfrog.model.bean.SubscriptionContentBean
import com.evnero.geomfrog.model.bean.WSFolderBean
import com.evnero.geomfrog.model.bean.WSResultFolderBean
import com.chad.library.adapter.base.entity.node.BaseNode
import com.tencent.mmkv.MMKV

class GlobalData {

    companion object {
        //<editor-fold desc="主页数据">
        var uid: Int = 0
            get() = mmkv.decodeInt("uid", field)
            set(value) {
                // Keeping the field in step means the getter falls back to this value if the key
                // is missing; before any set, uid reads as 0.
                field = value
                mmkv.encode("uid", value)
            }
        /**
         * Defaults to false, so the agreement reads as not accepted until true is stored under
         * user_agreement.
         */
        var userAgreement: Boolean = false
            get() = mmkv.decodeBool("user_agreement", field)
            set(value) {
                field = value
                mmkv.encode("user_agreement", value)
            }
        var vip: Int = 0
            get() = mmkv.decodeInt("VIP", field)
            set(vip) {
                field = vip
                mmkv.encode("VIP", vip)
            }
        var freeStorageZoom: Long = 0
            get() = mmkv.decodeLong("user_free_zoom", field)
            set(zoom) {
                field = zoom
                mmkv.encode("user_free_zoom", zoom)
            }
        var uesdStorageZoom: Long = 0
            get() = mmkv.decodeLong("user_used_zoom", field)
            set(zoom) {
                field = zoom
                mmkv.encode("user_used_zoom", zoom)
            }
        var totalStorageZoom: Long = 0
            get() = mmkv.decodeLong("user_total_zoom", field)
            set(zoom) {
                field = zoom
                mmkv.encode("user_total_zoom", zoom)
            }
        var orgId: Int = 0
            get() = mmkv.decodeInt("user_org_id", field)
            set(id) {
                field = id
                mmkv.encode("user_org_id", id)
            }
        var orgRole: Int = 0
            get() = mmkv.decodeInt("user_org_role", field)
            set(role) {
                field = role
                mmkv.encode("user_org_role", role)
            }
        /**
         * The four app_set_ switches default to true, so they read as on until false is stored.
         */
        var appSetNotice: Boolean = true
            get() = mmkv.decodeBool("app_set_notice", field)
            set(show) {
                field = show
                mmkv.encode("app_set_notice", show)
            }
        var appSetMessageInfo: Boolean = true
            get() = mmkv.decodeBool("app_set_message_info", field)
            set(show) {
                field = show
                mmkv.encode("app_set_message_info", show)
            }
        var appSetVoice: Boolean = true
            get() = mmkv.decodeBool("app_set_voice", field)
            set(voice) {
                field = voice
                mmkv.encode("app_set_voice", voice)
            }
        var appSetVibrate: Boolean = true
            get() = mmkv.decodeBool("app_set_vibrate", field)
            set(vibrate) {
                field = vibrate
                mmkv.encode("app_set_vibrate", vibrate)
            }
        var ignoreVersion: Int = 0
            get() = mmkv.decodeInt("ignoreVersion", field)
            set(version) {
                field = version
                mmkv.encode("ignoreVersion", version)
            }

        //资料库排列方式
        var libLayoutStyle: Int = 0    //默认宫格排列
            get() = mmkv.decodeInt("libLayout", field)
            set(type) {
                field = type
                mmkv.encode("libLayout", type)
            }
        /**
         * The setter stores whatever string it gets without checking it against a fixed set of
         * orders or sorts.
         */
        var libOrderStyle: String = "desc"    //默认降序排列
            get() = mmkv.decodeString("libOrder", field)
            set(type) {
                field = type
                mmkv.encode("libOrder", type)
            }
        var libSortStyle: String = "created_at"    //默认自定义排列
            get() = mmkv.decodeString("libSort", field)
            set(type) {
                field = type
                mmkv.encode("libSort", type)
            }
        var libStyleStyle: Int = 0    //全部展开
            get() = mmkv.decodeInt("libStyle", field)
            set(type) {
                field = type
                mmkv.encode("libStyle", type)
            }

        //附件的排列方式
        var extraLayoutStyle: Int = 0
            get() = mmkv.decodeInt("libLayout", field)
            set(type) {
                // extraLayoutStyle reads and writes the same libLayout key as libLayoutStyle, so
                // once either is set, both return that value; only their defaults, both 0, come
                // from separate fields.
                field = type
                mmkv.encode("libLayout", type)
            }

        //最近的排列方式
        var recentLayoutStyle: Int = 2
            get() = mmkv.decodeInt("lib_recent_layout", field)
            set(type) {
                // Recent items use their own key, lib_recent_layout, and default to 2 rather than
                // 0.
                field = type
                mmkv.encode("lib_recent_layout", type)
            }

        // 上传/下载大小上限
        var curUserUploadMaxLimit: Long = 8192000
            get() = mmkv.decodeLong("user_upload_max_limit", field)
            set(limit) {
                field = limit
                mmkv.encode("user_upload_max_limit", limit)
            }
        /**
         * The default is five times the upload default: 8192000 × 5 = 40960000. Both defaults
         * apply only until a limit is stored.
         */
        var curUserDownloadMaxLimit: Long = 8192000 * 5
            get() = mmkv.decodeLong("user_download_max_limit", field)
            set(limit) {
                field = limit
                mmkv.encode("user_download_max_limit", limit)
            }

        //账号的登陆注册  tpns token
        var identity: Int = 0
            get() = mmkv.decodeInt("identity", field)
            set(value) {
                field = value
                mmkv.encode("identity", value)
            }
        /**
         * Reads as an empty string when nothing is stored, while tpnsToken below reads as null, so
         * callers test the two differently.
         */
        var token: String = ""
            get() = mmkv.decodeString("token", field)
            set(value) {
                field = value
                mmkv.encode("token", value)
            }
        var tpnsToken: String? = null
            get() = mmkv.decodeString("tpns_token", field)
            set(value) {
                field = value
                mmkv.encode("tpns_token", value)
            }

        //当前选中的项
        var selectFolder: FolderBean? = null
        /**
         * The selection lives only in memory, so after a restart it is back to a null folder, an
         * empty card list and a limit of 1.
         */
        var selectCards: MutableList<CardBean> = arrayListOf()
        var selectCardLimit = 1

        /**
         * Every persisted property goes through this single named instance. The companion creates
         * it when GlobalData is first used, so MMKV must already be initialized by then.
         */
        val mmkv: MMKV = MMKV.mmkvWithID("GeomFrogApp")

        //搜索  1:语义搜索  2：普通搜索
        var searchType: Int = 1
            get() = mmkv.decodeInt("searchType", field)
            set(type) {
                field = type
                mmkv.encode("searchType", type)
            }

        //默认发送的封面
        var extraCover: String = ""
            get() = mmkv.decodeString("extra_files_cover", field)
            set(cover) {
                field = cover
                mmkv.encode("extra_files_cover", cover)
            }

        //等待发送的卡片
        var waitUploadCardLists: MutableList<PreviewUploadCardBean> = arrayListOf()

        //画板文件地址
        var writeBoardFileLists: MutableList<String> = arrayListOf()
        //</editor-fold>

        //<editor-fold desc="visualization数据">
        var wsResults: MutableMap<Int, WSFolderBean> = mutableMapOf()  //保存收集的不同文件夹下的数据
        /**
         * Both visualization maps are keyed by an Int and kept only in memory; wsResultData holds
         * a mutable list for each key.
         */
        var wsResultData: MutableMap<Int, MutableList<WSResultFolderBean>> =
            mutableMapOf()    //保存当前页面的数据
        //</editor-fold>

        //<editor-fold desc="订阅">
        var subscriptionContentMap: MutableMap<String, SubscriptionContentBean> = mutableMapOf()    //图片类型的订阅数据
        var subscriptionNodeMap: MutableMap<String, BaseNode> = mutableMapOf()    //标题类型的订阅数据

        /**
         * Removing before putting moves the key to the end of the map's insertion order, which
         * mutableMapOf keeps; a plain put would overwrite the entry in place. Example: with keys
         * 1, 2, 3, putting a bean whose _id is 1 leaves the order 2, 3, 1.
         */
        public fun putSubscriptionContentBean(bean: SubscriptionContentBean) {
            if (subscriptionContentMap.containsKey(bean._id.toString()))
                subscriptionContentMap.remove(bean._id.toString())
            subscriptionContentMap[bean._id.toString()] = bean
        }

        /**
         * The same replace-and-move-to-end rule as above, but keyed by the id the caller passes
         * rather than one taken from the bean.
         */
        public fun putSubscriptionNodeBean(id: String, bean: BaseNode) {
            if (subscriptionNodeMap.containsKey(id))
                subscriptionNodeMap.remove(id)
            subscriptionNodeMap[id] = bean
        }
        //</editor-fold>

    }
}
