/*
 * Read-only detail view of one feedback entry whose id arrives in the "id" extra.
 * AdviceInfoPresenter fetches the entry by that id and hands the AdviceBean to setAdviceInfo. That
 * method fills in the text, time, status label, a three-column image grid and a vertical list of
 * replies. It also replaces imageList, which the grid's click handler copies into the full-screen
 * preview.
 */
package com.evnero.geomfrog.user.ui.app.advice

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.adapter.AdviceReplyAdapter
import com.evnero.geomfrog.base.adapter.ImageAdapter4
import com.evnero.geomfrog.base.bean.AdviceBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.contract.IAdviceInfoContract
import com.evnero.geomfrog.user.presenter.AdviceInfoPresenter
import kotlinx.android.synthetic.main.activity_advice_info.*

class AdviceInfoActivity : BaseActivity(), IAdviceInfoContract.View {


    private var presenter: AdviceInfoPresenter? = null

    private var adviceId = 0L
    private var imageList: MutableList<String> = ArrayList()
    private var adapter: ImageAdapter4? = null
    private var adapter2: AdviceReplyAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advice_info)

        // A missing extra yields 0L, which is still passed to getAdviceInfo.
        adviceId = intent.getLongExtra("id", 0L)
        initView()
        initData()
    }

    private fun initView() {
        backRl.setOnClickListener {
            finish()
        }

        val gridLayoutManager = GridLayoutManager(this, 3)
        recyclerView.layoutManager = gridLayoutManager
        adapter = ImageAdapter4(this, imageList)
        recyclerView.adapter = adapter
        val gridLayoutManager2 = LinearLayoutManager(this)
        rvAdviceInfoReply.layoutManager = gridLayoutManager2
        // Starts empty; setAdviceInfo swaps in the reply entries.
        adapter2 = AdviceReplyAdapter(this, ArrayList())
        rvAdviceInfoReply.adapter = adapter2

        adapter?.setOnItemClickListener{ adapter, view, position ->
            //查看大图
            val imgList = ArrayList<String>()
            // Copies imageList at tap time, so the preview gets the list set by the latest
            // setAdviceInfo rather than the one the adapter was built with.
            for (s in imageList){
                imgList.add(s)
            }
            ARouter.getInstance().build("/middleware/ShowImageActivity")
                .withInt("index", position)
                .withStringArrayList("imagePath", imgList)
                .navigation()
        }
    }


    private fun initData() {
        presenter = AdviceInfoPresenter()
        presenter?.attachView(this)
        presenter?.start()

        presenter?.getAdviceInfo(adviceId)
    }

    override fun setAdviceInfo(bean: AdviceBean) {
        val content = bean.content
        val base64 = bean.image
        val condition = bean.condition
        val time = bean.createTime.toString()


        Log.i("---111--", "$content---$base64---$condition----$time")

        if (TextUtils.isEmpty(content)) {
            contentEdit.text = ""
        } else {
            contentEdit.text = content
        }


        if (TextUtils.isEmpty(time)) {
            tvAdviceInfoTime.text = ""
        } else {
            tvAdviceInfoTime.text = time
        }

        // Status codes: 0 shows unresolved in red, 1 shows in progress in orange, and 2 shows
        // resolved in the bar color. Any other value leaves the label's text and color as they
        // were.
        when (condition) {
            0 -> {
                tvAdviceInfoCondition.text = "未解决"
                tvAdviceInfoCondition.setTextColor(resources.getColor(R.color.red))
            }
            1 -> {
                tvAdviceInfoCondition.text = "正在处理"
                tvAdviceInfoCondition.setTextColor(resources.getColor(R.color.orange))
            }
            2 -> {
                tvAdviceInfoCondition.text = "已解决"
                tvAdviceInfoCondition.setTextColor(resources.getColor(R.color.bar))
            }
        }

        // The image field holds a comma-separated string of entries; when it is empty or null the
        // grid is hidden.
        if (TextUtils.isEmpty(base64)) {
            recyclerView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
            // For example, "a.jpg,b.jpg" splits into two entries, and that list becomes both
            // imageList and the grid adapter's new data.
            val images = base64?.split(",")
            imageList = images as MutableList<String>
            adapter?.setNewInstance(imageList)
        }

        val replyList = bean.replyList
        // The reply entries replace the previous data wholesale; a null replyList is passed on as
        // null.
        adapter2?.setNewInstance(replyList?.toMutableList())
    }
}
