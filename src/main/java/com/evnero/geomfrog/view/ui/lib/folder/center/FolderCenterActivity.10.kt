package com.evnero.geomfrog.view.ui.lib.folder.center

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.CardSelectCheckListener
import com.evnero.geomfrog.common.listener.FolderSelectCheckListener
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivityFolderCenterBinding
import com.evnero.geomfrog.model.bean.FolderFilterBean
import com.evnero.geomfrog.view.adapter.FolderCardAdapter
import com.evnero.geomfrog.view.adapter.FolderFilterAdapter
import com.evnero.geomfrog.view.widget.popup.DatePickerPopup
import com.evnero.geomfrog.view.widget.popup.FilterMeasureSelectPopup
import com.evnero.geomfrog.view.widget.popup.FilterSizeSelectPopup
import com.evnero.geomfrog.view.widget.popup.FilterTimeSelectPopup
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.TimeUtils
import razerdp.basepopup.BasePopupWindow

/**
 * Screen holding a filter bar (filterData shown through filterAdapter) whose time, size and
 * measure entries each open a popup. Confirming or cancelling a popup sets the matching range and
 * reloads the list through filter().
 */
class FolderCenterActivity : BaseActivity<ActivityFolderCenterBinding>(),
    CardSelectCheckListener, FolderSelectCheckListener {

    /**
     * Reset to 0 before every filter() call here, so a changed filter always reloads from the
     * first page.
     */
    private var page = 0

    private var adapter: FolderCardAdapter? = null

    private var filterData: MutableList<FolderFilterBean>? = null
    private var filterTimePopup: FilterTimeSelectPopup? = null
    private var datePickerPopup: DatePickerPopup? = null
    private var filterSizeSelectPopup: FilterSizeSelectPopup? = null
    private var filterMeasureSelectPopup: FilterMeasureSelectPopup? = null

    /**
     * Each select* flag tells whether its range applies. Cancel clears the flag but leaves the old
     * bounds in place, so the bounds only count while the flag is true.
     */
    private var selectCreatTime = false         //  创建时间筛选
    private var startCreateTime: Long = 0       //  开始创建时间
    private var endCreateTime: Long = 0         //  截止创建时间

    private var selectSize = false
    private var startSize = 0           //  最小大小
    private var endSize = 0             //  最大大小

    private var selectMeasure = false
    private var startWidth = 0          //  最小宽度
    private var endWidth = 0            //  最大宽度
    private var startHeight = 0         //  最小高度
    private var endHeight = 0           //  最大高度

    private var filterAdapter: FolderFilterAdapter? = null

    /**
     * position indexes filterData, which must already be non-null because every callback
     * dereferences it with !!.
     */
    private fun showFilterTimePopup(v: View?, position: Int) {
        //  弹出筛选popup
        if (filterTimePopup != null) {
            // Any earlier time popup is dismissed before a new one is built, so only one is kept.
            filterTimePopup!!.dismiss()
        }
        filterTimePopup = null
        filterTimePopup = FilterTimeSelectPopup(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                when (v.id) {
                    R.id.tvPopupCancel -> {
                        filterTimePopup?.dismiss()
                        filterTimePopup = null
                        selectCreatTime = false
                        // Cancel removes the time filter: the label is emptied, the flag is
                        // cleared, and the list is reloaded.
                        filterData!![position].value = ""
                        filterData!![position].select = false
                        filterAdapter?.notifyDataSetChanged()
                        page = 0
                        filter()
                    }

                    R.id.tvPopupResult -> {
                        val startTime = filterTimePopup?.startTime ?: 0L
                        val endTime = filterTimePopup?.endTime ?: 0L
                        // A time of 0 counts as not chosen. A vanished popup also reads as 0 and
                        // ends up here.
                        if (startTime == 0L) {
                            showToast("起始时间不能为空")
                            return
                        }
                        if (endTime == 0L) {
                            showToast("截至时间不能为空")
                            return
                        }

                        selectCreatTime = true
                        val dateStart = TimeUtils.millis2String(startTime, "yyyy-MM-dd")
                        val dateEnd = TimeUtils.millis2String(endTime, "yyyy-MM-dd")
                        // The format-then-parse round trip drops the time of day, so a start
                        // picked at 15:30 becomes 00:00 on that day.
                        startCreateTime = TimeUtils.string2Millis(dateStart, "yyyy-MM-dd")
                        // The end bound is 23:59:00 on the end day, so the whole end day is
                        // included up to that minute.
                        endCreateTime = TimeUtils.string2Millis(
                            "$dateEnd 23:59:00",
                            "yyyy-MM-dd HH:mm:ss"
                        )

                        val dateStartPopup =
                            TimeUtils.millis2String(startTime, "yyyy年MM月dd日")
                        val dateEndPopup = TimeUtils.millis2String(endTime, "yyyy年MM月dd日")
                        // The label uses the 年月日 form, for example "2020年01月05日-2020年01月09日".
                        filterData!![position].value =
                            "$dateStartPopup-$dateEndPopup"
                        // select only marks the entry whose popup is open. Whether a filter is
                        // active shows through a non-empty value.
                        filterData!![position].select = false
                        filterAdapter?.notifyDataSetChanged()

                        filterTimePopup?.dismiss()
                        filterTimePopup = null

                        page = 0
                        filter()
                    }

                    R.id.tvPopupStartTime -> {
                        showDatePickerPopup(1)
                    }

                    R.id.tvPopupEndTime -> {
                        showDatePickerPopup(2)
                    }

                    else -> {}
                }
            }
        }).apply { setPopupGravity(Gravity.BOTTOM) }
        if (filterTimePopup != null) {
            filterTimePopup!!.showPopupWindow(v)
        }
        if (filterTimePopup != null) {
            // Closing the time popup by any path only clears the highlight. Reloading happens only
            // in the cancel and confirm branches.
            filterTimePopup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    filterData!![position].select = false
                    filterAdapter?.notifyDataSetChanged()
                }
            })
        }
    }

    /**
     * type 1 writes the picked date into the time popup's startTime and type 2 into its endTime.
     * Any other type picks a date but changes nothing.
     */
    private fun showDatePickerPopup(type: Int) {
        //  打开时间选择框
        if (datePickerPopup != null) {
            datePickerPopup!!.dismiss()
        }
        datePickerPopup = null
        datePickerPopup = DatePickerPopup(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                when (v.id) {
                    R.id.cancelTv -> {
                        datePickerPopup?.dismiss()
                        datePickerPopup = null
                    }

                    R.id.resultTv -> {
                        // Falls back to the current time if the picker is already gone.
                        val selectDate = datePickerPopup?.selectDate ?: System.currentTimeMillis()

                        when (type) {
                            // Has no effect once the time popup has been closed, because it is
                            // written through filterTimePopup?.
                            1 -> filterTimePopup?.startTime = selectDate
                            2 -> filterTimePopup?.endTime = selectDate
                            else -> {}
                        }

                        datePickerPopup?.dismiss()
                        datePickerPopup = null
                    }
                }
            }
        }).apply { setPopupGravity(Gravity.CENTER) }

        if (datePickerPopup != null) {
            datePickerPopup!!.showPopupWindow()
        }
    }

    private fun showFilterSizePopup(v: View?, position: Int) {
        //  打开文件大小选择框
        //  弹出筛选popup
        if (filterSizeSelectPopup != null) {
            filterSizeSelectPopup!!.dismiss()
        }
        filterSizeSelectPopup = null
        filterSizeSelectPopup = FilterSizeSelectPopup(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                when (v.id) {
                    R.id.tvPopupCancel -> {
                        filterSizeSelectPopup?.dismiss()
                        filterSizeSelectPopup = null
                        selectSize = false
                        filterData!![position].value = ""
                        filterData!![position].select = false
                        filterAdapter?.notifyDataSetChanged()
                        page = 0
                        filter()
                    }

                    R.id.tvPopupResult -> {
                        val minValue = filterSizeSelectPopup?.minValue
                        val maxValue = filterSizeSelectPopup?.maxValue
                        // Both ends are required, and an empty field stops with a toast before any
                        // state changes. The order of min and max is not checked here.
                        if (TextUtils.isEmpty(minValue)) {
                            showToast("最小值不能为空")
                            return
                        }
                        if (TextUtils.isEmpty(maxValue)) {
                            showToast("最大值不能为空")
                            return
                        }

                        selectSize = true
                        startSize = minValue?.toInt() ?: 0
                        endSize = maxValue?.toInt() ?: 0
                        // Values are shown in MB, for example "10 MB - 50 MB".
                        filterData!![position].value = "$minValue MB - $maxValue MB"
                        filterData!![position].select = false
                        filterAdapter?.notifyDataSetChanged()

                        filterSizeSelectPopup?.dismiss()
                        filterSizeSelectPopup = null

                        page = 0
                        filter()
                    }

                    else -> {}
                }
            }
        }).apply { setPopupGravity(Gravity.BOTTOM) }
        if (filterSizeSelectPopup != null) {
            filterSizeSelectPopup!!.showPopupWindow(v)
        }
        if (filterSizeSelectPopup != null) {
            filterSizeSelectPopup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                // Unlike the time popup, dismissing this one by any path resets the page and
                // reloads. This includes the dismiss calls made inside cancel and confirm.
                override fun onDismiss() {
                    filterData!![position].select = false
                    filterAdapter?.notifyDataSetChanged()
                    page = 0
                    filter()
                }
            })
        }
    }

    private fun showFilterMeasurePopup(v: View?, position: Int) {
        //  打开图片尺寸选择框
        //  弹出筛选popup
        if (filterMeasureSelectPopup != null) {
            filterMeasureSelectPopup!!.dismiss()
        }
        filterMeasureSelectPopup = null
        filterMeasureSelectPopup = FilterMeasureSelectPopup(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                when (v.id) {
                    R.id.tvPopupCancel -> {
                        filterMeasureSelectPopup?.dismiss()
                        filterMeasureSelectPopup = null
                        selectMeasure = false
                        filterData!![position].value = ""
                        filterData!![position].select = false
                        filterAdapter?.notifyDataSetChanged()
                        page = 0
                        filter()
                    }

                    R.id.tvPopupResult -> {
                        val minWValue = filterMeasureSelectPopup?.minWValue
                        val maxWValue = filterMeasureSelectPopup?.maxWValue
                        val minHValue = filterMeasureSelectPopup?.minHValue
                        val maxHValue = filterMeasureSelectPopup?.maxHValue
                        // All four bounds are checked in the order width then height before
                        // anything is stored.
                        if (TextUtils.isEmpty(minWValue)) {
                            showToast("最小宽度不能为空")
                            return
                        }
                        if (TextUtils.isEmpty(maxWValue)) {
                            showToast("最大宽度不能为空")
                            return
                        }
                        if (TextUtils.isEmpty(minHValue)) {
                            showToast("最小高度不能为空")
                            return
                        }
                        if (TextUtils.isEmpty(maxHValue)) {
                            showToast("最大高度不能为空")
                            return
                        }

                        selectMeasure = true
                        startWidth = minWValue?.toInt() ?: 0
                        endWidth = maxWValue?.toInt() ?: 0
                        startHeight = minHValue?.toInt() ?: 0
                        endHeight = maxHValue?.toInt() ?: 0
                        // For example, "100 px X 200 px  -  800 px X 600 px ". The minimum width
                        // and height come first, then the maximums.
                        filterData!![position].value =
                            "$minWValue px X $minHValue px  -  $maxWValue px X $maxHValue px "
                        filterData!![position].select = false
                        filterAdapter?.notifyDataSetChanged()

                        filterMeasureSelectPopup?.dismiss()
                        filterMeasureSelectPopup = null

                        page = 0
                        filter()
                    }

                    else -> {}
                }
            }
        }).apply { setPopupGravity(Gravity.BOTTOM) }

        if (filterMeasureSelectPopup != null) {
            filterMeasureSelectPopup!!.showPopupWindow(v)
        }

        if (filterMeasureSelectPopup != null) {
            filterMeasureSelectPopup!!.setOnDismissListener(object :
                BasePopupWindow.OnDismissListener() {
                // As with the size popup, every dismissal resets the page and reruns filter().
                override fun onDismiss() {
                    filterData!![position].select = false
                    filterAdapter?.notifyDataSetChanged()
                    page = 0
                    filter()
                }
            })
        }
    }
}
