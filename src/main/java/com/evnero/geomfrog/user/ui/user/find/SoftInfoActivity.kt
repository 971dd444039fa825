/*
 * Shows one resource's details and a list of related resources, both loaded through a presenter
 * for the "id" extra of the launching intent. onCreate reads the id, wires the views, then creates
 * and attaches the presenter and asks it for the detail. The presenter answers through
 * setSoftDetail and setRefSofts. The detail callback fills the text views and keeps the download
 * address, which the download button copies to the clipboard. Tapping a related item opens another
 * instance of this same screen for that item's id.
 */
package com.evnero.geomfrog.user.ui.user.find

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evnero.geomfrog.base.adapter.SoftwareCateListAdapter
import com.evnero.geomfrog.base.bean.SoftInfoBean
import com.evnero.geomfrog.base.bean.SoftwareListBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.base.utils.GlideUtils
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.contract.ISoftInfoContract
import com.evnero.geomfrog.user.presenter.SoftInfoPresenter
import kotlinx.android.synthetic.main.activity_soft_info.*

/**
 * description：资源详情
 *
 */
@Route(path = "/user/SoftInfoActivity")
class SoftInfoActivity : BaseActivity(), ISoftInfoContract.View {

    private var adapter: SoftwareCateListAdapter? = null
    private var presnter: SoftInfoPresenter? = null
    private var id_2: String? = null
    private var data: MutableList<SoftwareListBean.Items> = mutableListOf()
    private var detailBean: SoftInfoBean.DetailBean?= null
    private var downloadUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_soft_info)

        // getStringExtra can return null; then initData sends no request and the screen stays
        // empty.
        id_2 = intent.getStringExtra("id")

        initView()
        initData()

    }

    private fun initView(){

        toolbar_back_rl.setOnClickListener { finish() }

        //other_rv
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        rvSoftOther.layoutManager = layoutManager
        // The adapter starts on the same list as the data field, and setRefSofts later swaps both
        // together, so data[position] in the click handler matches the row that was tapped.
        adapter = SoftwareCateListAdapter(this, data)
        rvSoftOther.adapter = adapter

        adapter?.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this@SoftInfoActivity, SoftInfoActivity::class.java)
            // Reads the data field, which setRefSofts reassigns to the same list the adapter
            // shows.
            intent.putExtra("id", data[position].id)
            startActivity(intent)
        }

        tvSoftDown.setOnClickListener {
            // TextUtils.isEmpty treats both null and "" as empty, so this toast shows until
            // setSoftDetail has stored a non-empty addr.
            if (TextUtils.isEmpty(downloadUrl)){
                showToast("暂无下载地址！")
            }else{
                downloadUrl?.let { url -> clipboardText(url) }
                showToast("下载地址已复制到剪贴板！")
            }
        }

    }

    private fun initData(){

        presnter = SoftInfoPresenter()
        presnter?.attachView(this)
        presnter?.start()

        // Runs only after attachView and start, so the presenter already has a view to deliver
        // results to.
        id_2?.let { presnter?.getSoftInfo(it) }

    }

    override fun setSoftDetail(bean: SoftInfoBean.DetailBean?) {

        // A null detail leaves every view and downloadUrl unchanged.
        if (bean==null){return}
        detailBean = bean

        val name = detailBean?.name
        val icon = detailBean?.icon
        val code = detailBean?.addrCode
        val time = detailBean?.updateTime
        val content = detailBean?.content
        val size = detailBean?.size
        val system = detailBean?.supportSystem
        val bit = detailBean?.supportBit
        val safe = detailBean?.safe
        val lan = detailBean?.language
        downloadUrl = detailBean?.addr

        // Each row is cleared when its field is null or empty instead of showing a bare prefix;
        // for example, a null size leaves tvSoftSize blank rather than "文件大小：null".
        if (TextUtils.isEmpty(name)){tvSoftName.text = ""} else {tvSoftName.text = name}
        // content is parsed as HTML markup, not shown as plain text.
        if (TextUtils.isEmpty(content)){tvSoftDesc.text = ""} else {tvSoftDesc.text = Html.fromHtml(content)}
        if (TextUtils.isEmpty(code)){tvSoftCode.text = ""} else {tvSoftCode.text = "提取码：$code"}
        if (TextUtils.isEmpty(icon)){GlideUtils.loadImage(this, R.mipmap.default_image, ivSoftCover)} else {icon?.let { GlideUtils.loadImage(this, it, ivSoftCover) } }
        if (TextUtils.isEmpty(time)){tvSoftTime.text = ""} else {tvSoftTime.text = "更新时间：$time"}
        if (TextUtils.isEmpty(system)){tvSoftSystem.text = ""} else {tvSoftSystem.text = "支持系统：$system"}
        if (TextUtils.isEmpty(bit)){tvSoftBit.text = ""} else {tvSoftBit.text = "系统位数：$bit"}
        if (TextUtils.isEmpty(size)){tvSoftSize.text = ""} else {tvSoftSize.text = "文件大小：$size"}
        if (TextUtils.isEmpty(lan)){tvSoftLan.text = ""} else {tvSoftLan.text = "语言：$lan"}

    }

    override fun setRefSofts(list: MutableList<SoftwareListBean.Items>?) {
        // A null or empty list keeps whatever related list is already shown.
        if (list.isNullOrEmpty()){
            return
        }else{
            data = list
            adapter?.setNewInstance(data)
        }
    }

}
