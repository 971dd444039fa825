package com.evnero.geomfrog.view.ui.lib.folder.center

import android.text.TextUtils
import android.view.View
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.ext.SelectFolderAndCardExt
import com.evnero.geomfrog.common.listener.CardSelectCheckListener
import com.evnero.geomfrog.common.listener.FolderSelectCheckListener
import com.evnero.geomfrog.databinding.ActivityFolderCenterBinding
import com.evnero.geomfrog.model.bean.FilterFormatBean
import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.model.bean.PathBean
import com.evnero.geomfrog.view.adapter.PathAdapter
import com.evnero.geomfrog.viewmodel.state.FolderFilterViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import org.json.JSONObject
import timber.log.Timber

class FolderCenterActivity : BaseActivity<ActivityFolderCenterBinding>(), CardSelectCheckListener, FolderSelectCheckListener{

    private var pathAdapter: PathAdapter? = null
    private var identity = -1 //0:创建者的文件夹 5协作者的文件夹
    private var multiSelectModel = false //多选模式
    private var folderId = 0 //文件夹id
    private var parentId = 0 //父文件夹id
    private var rootId = 0 //根文件夹id
    private var page = 0 //当前页
    private var name: String? = null //当前文件夹名称
    private var isNotice = false //是否是通知跳转的
    private var isFilter = false //当前是否是筛选状态
    private var teamFolder = false //true为团队文件夹,false为个人的文件夹 （根文件夹）
    private var cardAllSelect = false //当前卡片是否全选
    private var cover: String? = null
    private var coverOne: String? = null
    private var isNeedRefresh = false
    private var rootName: String? = null

    private var isShowChildCard = false //是否展示当前文件夹下的所有卡片

    private var labelList = ArrayList<String>() //筛选的标签列表

    private val folderFilterViewModel = FolderFilterViewModel()
    private var sort = "" //筛选组合条件：排序规则字段
    private var order = "" //筛选组合条件： 排序规则 desc 或 asc
    private var keyword = "" //搜索关键字
    private var formats:List<FilterFormatBean> = emptyList()
    private var selectCreatTime = false //是否选择创建时间
    private var startCreateTime:Long = 0//开始时间戳
    private var endCreateTime:Long = 0//结束时间戳
    private var selectFormat = false //是否选择文档格式
    private var selectMeasure = false //是否选择尺寸
    private var startWidth = 0//开始宽度
    private var endWidth = 0//结束宽度
    private var startHeight = 0//开始高度
    private var endHeight = 0//结束高度
    private var selectSize = false //是否选择文档大小
    private var startSize = 0//开始大小
    private var endSize = 0//结束大小
    private var selectLabel = false //是否选择标签

    private fun refresh() {
        binding.swipeRefreshLayout.setEnableLoadMore(true)
        // Reset before filter() so the card query asks for the first page again.
        page = 0
        if (isNotice) {
            getMViewModel().getFolder(
                folderId,
                page,false
            )
            binding.llFolderSave.visibility = View.VISIBLE
        }else {
            getMViewModel().getFolder(
                folderId,
                page,true
            )
        }
        filter() //筛选
        if (multiSelectModel) {
            // After a reload, earlier selections in the shared lists may point at items no longer
            // shown.
            SelectFolderAndCardExt.cardSelectList.clear()
            SelectFolderAndCardExt.nodeSelectList.clear()
        }
    }

    private fun loadMore() {
        // Only the card query pages; the folder list is not fetched again here.
        page++
        filter()
    }

    private fun filter() {
        switchFilterUI()
        val queryBean = JSONObject()
        queryBean.put("folderId", folderId)
        if (isShowChildCard) {
            queryBean.put("child", true)
        }
        // Time, format, size, measure and label criteria count only in filter mode; folderId,
        // child and keyword always apply.
        if (isFilter) {
            if (selectCreatTime) {
                val time = JSONObject()
                time.put("start", startCreateTime)
                time.put("end", endCreateTime)
                queryBean.put("time", time)
            }
            if (selectFormat) {
                if (formats.isNotEmpty()) {
                    var typeStr = ""
                    for (format:FilterFormatBean in formats) {
                        typeStr += ",${format.key}"
                    }
                    // Only reached with a non-empty format list, so the string always starts with
                    // a comma: keys a and b give ",a,b", then "a,b".
                    typeStr = typeStr.substring(1)//去掉第一个逗号
                    queryBean.put("documenttype", typeStr)
                }
            }
            if (selectMeasure) {
                val resolution = JSONObject()
                val widthObj = JSONObject()
                widthObj.put("start", startWidth)
                widthObj.put("end", endWidth)

                val heightObj = JSONObject()
                heightObj.put("start", startHeight)
                heightObj.put("end", endHeight)

                resolution.put("height", heightObj)
                resolution.put("width", widthObj)

                queryBean.put("resolution", resolution) //尺寸
            }
            if (selectSize) {
                val size = JSONObject()
                // Converts megabytes to bytes with Int arithmetic, so 5 gives 5242880; values
                // above 2047 overflow Int.
                size.put("start", startSize*1024*1024)
                size.put("end", endSize*1024*1024)
                queryBean.put("size", size) //大小
            }
            if (selectLabel) {
                if (labelList.isNotEmpty()) {
                    val sbf = StringBuffer("")
                    labelList.forEach {
                        sbf.append(",$it")
                    }
                    var text = sbf.toString()
                    // The list is non-empty here, so the text always starts with a comma: labels x
                    // and y give ",x,y", then "x,y".
                    text = text.substring(1)//去掉第一个逗号
                    Timber.i("--------sbf=$text")
                    queryBean.put("labels", text) //标签
                }
            }
        }
        // A keyword forces child mode on the card query, even if isShowChildCard is off, and also
        // starts a separate folder search.
        if (keyword.isNotEmpty()) {
            //搜索卡片
            queryBean.put("child", true)
            queryBean.put("keyword", keyword.lowercase())
            val queryBean2 = JSONObject()
            queryBean2.put("folderId", folderId)
            queryBean2.put("child", true)
            queryBean2.put("keyword", keyword.lowercase())
            val json = queryBean2.toString()
            Timber.i("------json2=$json")
            // The folder search always uses page 0 and newest-first order, whatever the current
            // page or sort.
            getMViewModel().searchFolder(
                0,json,"desc","created_at",folderId
            )
        }
        val json = queryBean.toString()
        Timber.i("--------json=$json")
        folderFilterViewModel.filter(page, json, order, sort)
    }

    private fun setFolderData(bean: FolderBean?) {
        bean?.apply {
            // The qualifier is needed because the apply receiver has properties of the same names;
            // without it the bean's own fields are meant.
            this@FolderCenterActivity.name = this.name
            this@FolderCenterActivity.cover = this.cover
            this@FolderCenterActivity.parentId = this.parentId
            this@FolderCenterActivity.rootId = this.rootId
            if (!TextUtils.isEmpty(this@FolderCenterActivity.cover)) {
                // The cover may be a comma-separated list; only its first entry becomes coverOne.
                // Splitting a non-empty string always gives at least one element.
                if (this@FolderCenterActivity.cover.toString().contains(",")) {
                    val split: List<String> = this@FolderCenterActivity.cover.toString().split(",")
                    if (split.isNotEmpty()) {
                        coverOne = split[0]
                    }
                } else {
                    coverOne = this@FolderCenterActivity.cover
                }
            }
            switchLayout()
            if (isNotice) {
                //通知跳转时只显示当前文件夹路径并隐藏更多
                val q = ArrayList<PathBean>()
                // The path shows only the current folder, so ancestors cannot be reached from a
                // notice.
                val bean = PathBean(this@FolderCenterActivity.folderId, 1, this@FolderCenterActivity.name, true)
                q.add(bean)
                pathAdapter?.setList(q)
                binding.llFolderMore.visibility = View.GONE
            }
        }
    }

    private fun setRootFolderData(bean: FolderBean?) {
        bean?.apply {
            rootName = bean.name
            // Owner matching the current uid means creator (0); anyone else is treated as a
            // collaborator (5).
            identity = if (bean.owner == GlobalData.uid) 0 else 5
            Timber.i("------id=$identity")
            this@FolderCenterActivity.teamFolder = bean.teamFolder
            binding.llFolderLayout.visibility = View.VISIBLE

            if (identity == 0) {
                //自己的文件夹
                binding.llFolderAdd.visibility = View.VISIBLE
            } else {
                //协作者
                //隐藏删除按钮
                binding.tvFolderCardDelete.visibility = View.GONE
                binding.llFolderMore.visibility = View.GONE
                binding.llFolderSave.visibility = View.VISIBLE
                binding.llFolderAdd.visibility = View.GONE
            }
        }
    }
}
