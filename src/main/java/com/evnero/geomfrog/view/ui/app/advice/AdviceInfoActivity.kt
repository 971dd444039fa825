/*
 * Shows one advice entry: its text, its images in a three-column grid, a colored status label and
 * its creation date. The entry does not travel in the Intent. goAdviceInfoActivity stores it in
 * the companion field bean before starting the screen, and setData reads it after initView has
 * built the grid. The image string is split on commas into list, which feeds the adapter. Tapping
 * an image opens ShowImagesActivity with every URL from that same list and the tapped position.
 */
package com.evnero.geomfrog.view.ui.app.advice

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.evnero.geomfrog.R
import com.evnero.geomfrog.databinding.ActivityAdviceInfoBinding
import com.evnero.geomfrog.model.bean.AdviceBean
import com.evnero.geomfrog.model.bean.AdviceImageBean
import com.evnero.geomfrog.view.adapter.AdviceAddImageAdapter
import com.evnero.geomfrog.view.ui.local.image.ShowImagesActivity
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.TimeUtils

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class AdviceInfoActivity : BaseActivity<ActivityAdviceInfoBinding>() {

    private var adapter: AdviceAddImageAdapter? = null
    /**
     * Parsed image entries in display order; showImages reads the same list, so adapter positions
     * match URL indices.
     */
    var list: MutableList<AdviceImageBean> = ArrayList()


    override fun initView(savedInstanceState: Bundle?) {
        binding.llAdviceInfoBack.clickNoRepeat {
            finish()
        }
        val linearLayoutManager2 = GridLayoutManager(this, 3)
        binding.rvAdviceInfoImage.layoutManager = linearLayoutManager2
        adapter = AdviceAddImageAdapter()
        binding.rvAdviceInfoImage.adapter = adapter
        // item 点击事件
        adapter?.setOnItemClickListener { _, _, position ->
            showImages(position)
        }

        setData()
    }

    /**
     * 设置数据
     */
    private fun setData(){
        // With no stored bean the screen keeps its layout defaults.
        val bean = bean ?: return
        bean.let {
            val content = bean.content //反馈内容
            val image = bean.image //反馈图片
            val condition = bean.condition //反馈状态
            val yearMonthDay = bean.created_at //反馈时间
            binding.tvAdviceInfoContent.text = content.toString()
            //显示图片列表
            if (TextUtils.isEmpty(image)) {
                binding.rvAdviceInfoImage.visibility = View.GONE
            } else {
                list.clear()
                // Example: "a.jpg,,b.jpg," splits into "a.jpg", "", "b.jpg" and "", and the empty
                // pieces are skipped, leaving two entries. A string without a comma becomes a
                // single entry.
                if (image != null && image.contains(",")) {
                    val imageList = image.split(",").toTypedArray()
                    for (s in imageList) {
                        if (!TextUtils.isEmpty(s) && s != ",") {
                            val imageBean = AdviceImageBean(s, 1)
                            list.add(imageBean)
                        }
                    }
                } else {
                    val imageBean = image?.let { AdviceImageBean(it, 1) }
                    if (imageBean != null) {
                        list.add(imageBean)
                    }
                }
                adapter?.setList(list)
            }
            //设置反馈结果
            if (condition == 0) {
                binding.tvAdviceInfoResult.text = "未解决"
                binding.tvAdviceInfoResult.setTextColor(resources.getColor(R.color.red))
            } else if (condition == 1) {
                binding.tvAdviceInfoResult.text = "正在处理"
                binding.tvAdviceInfoResult.setTextColor(resources.getColor(R.color.orange))
            } else if (condition == 2) {
                binding.tvAdviceInfoResult.text = "已解决"
                binding.tvAdviceInfoResult.setTextColor(
                    resources.getColor(R.color.white)
                )
            }

            // created_at is treated as epoch milliseconds and shown as year-month-day.
            val timeMonthDay = TimeUtils.millis2String(
                yearMonthDay,
                "yyyy-MM-dd"
            ) //反馈时间
            if (TextUtils.isEmpty(timeMonthDay)) {
                binding.tvAdviceInfoTime.text = ""
            } else {
                binding.tvAdviceInfoTime.text = timeMonthDay
            }
        }
    }

    private fun showImages(position: Int) {
        val imageList = ArrayList<String>()
        for (i in list.indices) {
            imageList.add(list[i].url.toString())
        }
        val intent = Intent(this, ShowImagesActivity::class.java)
        intent.putStringArrayListExtra("imagePath", imageList)
        // The tapped grid position is passed under the key "index" next to the full URL list.
        intent.putExtra("index", position)
        startActivity(intent)
    }


    companion object {
        /**
         * Static, so it is shared by every instance and keeps the last bean passed in until it is
         * overwritten.
         */
        var bean: AdviceBean? = null

        /**
         * Stores the bean before starting the activity so that setData can read it during
         * initView.
         */
        fun goAdviceInfoActivity(activity: AppCompatActivity, bean: AdviceBean?) {
            this.bean = bean
            val intent = Intent(activity, AdviceInfoActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
