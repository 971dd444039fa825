/*
 * Shows a two-column province and city picker in a popup and reports the chosen pair as one
 * string. The province column is filled from one string array, and the city column from a
 * per-province array held in list, which is looked up by province position. onValueChange keeps pt
 * and ct in step with both pickers and swaps the city array whenever the province moves. OK hands
 * pt and ct, joined by a space, to the listener, and Cancel only dismisses.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.CustomPickerListener
import com.evnero.geomfrog.view.widget.calendar.CustomNumberPicker
import kotlin.properties.Delegates
import razerdp.basepopup.BasePopupWindow

/**
 * 省市选择popup
 */
class AddressPopup(context: Context, listener: CustomPickerListener) : BasePopupWindow(context), NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {

    private var context: Context by Delegates.notNull()
    private var npProvince: CustomNumberPicker by Delegates.notNull()
    private var npCity: CustomNumberPicker by Delegates.notNull()
    private var tvOk: TextView by Delegates.notNull()
    private var tvCancel: TextView by Delegates.notNull()
    /**
     * Province names as shown in npProvince; position i here must match position i in list, or a
     * province would be shown with another province's cities.
     */
    private var provinces: Array<String> = arrayOf()
    /**
     * pt and ct hold the initially shown values until a picker value changes. OK sends whatever is stored here.
     */
    private var pt = ""
    private var ct = ""

    private var listener: CustomPickerListener? = null
    /**
     * City arrays by province position, filled in init in the same order as province_item;
     * onValueChange indexes it directly with the new province value.
     */
    private val list: ArrayList<Array<String>> = ArrayList()

    init {
        this.context = context
        this.listener = listener
        contentView = createPopupById(R.layout.dialog_addr)
        npProvince = findViewById(R.id.npProvince)
        npCity = findViewById(R.id.npCity)

        tvOk = findViewById(R.id.tvPopupOk)
        tvCancel = findViewById(R.id.tvPopupCancel)

        tvCancel.setOnClickListener(View.OnClickListener { dismiss() })

        // Sends the stored pair, so a province "A" with city "B" gives "A B"; the popup itself is
        // not dismissed here.
        tvOk.setOnClickListener(View.OnClickListener { listener.setResult(pt+" "+ct) })

        provinces = context.resources.getStringArray(R.array.province_item)
        npProvince.displayedValues = provinces
        npProvince.minValue = 0
        npProvince.maxValue = provinces.size - 1
        npProvince.value = 0
        npProvince.setNumberPickerDividerColor(npProvince)
        npProvince.setOnValueChangedListener(this)
        npProvince.setOnScrollListener(this)

        // The city column starts with the first entry of list, which matches province position 0
        // selected just above.
        val city = context.resources.getStringArray(R.array.beijin_province_item)
        npCity.displayedValues = city
        npCity.minValue = 0
        npCity.maxValue = city.size - 1
        npCity.value = 0
        npCity.setNumberPickerDividerColor(npCity)
        npCity.setOnValueChangedListener(this)
        npCity.setOnScrollListener(this)
        // Seeds pt and ct from the initial selection, so pressing OK before any scroll still sends
        // the first province and its first city.
        pt = provinces[npProvince.value]
        ct = city[npCity.value]

        // Adding order sets the index mapping: 34 arrays, one per province_item entry, with
        // list[0] equal to the starting city array.
        list.add(context.resources.getStringArray(R.array.beijin_province_item))
        list.add(context.resources.getStringArray(R.array.tianjin_province_item))
        list.add(context.resources.getStringArray(R.array.heibei_province_item))
        list.add(context.resources.getStringArray(R.array.shanxi1_province_item))
        list.add(context.resources.getStringArray(R.array.neimenggu_province_item))
        list.add(context.resources.getStringArray(R.array.liaoning_province_item))
        list.add(context.resources.getStringArray(R.array.jilin_province_item))
        list.add(context.resources.getStringArray(R.array.heilongjiang_province_item))
        list.add(context.resources.getStringArray(R.array.shanghai_province_item))
        list.add(context.resources.getStringArray(R.array.jiangsu_province_item))
        list.add(context.resources.getStringArray(R.array.zhejiang_province_item))
        list.add(context.resources.getStringArray(R.array.anhui_province_item))
        list.add(context.resources.getStringArray(R.array.fujian_province_item))
        list.add(context.resources.getStringArray(R.array.jiangxi_province_item))
        list.add(context.resources.getStringArray(R.array.shandong_province_item))
        list.add(context.resources.getStringArray(R.array.henan_province_item))
        list.add(context.resources.getStringArray(R.array.hubei_province_item))
        list.add(context.resources.getStringArray(R.array.hunan_province_item))
        list.add(context.resources.getStringArray(R.array.guangdong_province_item))
        list.add(context.resources.getStringArray(R.array.guangxi_province_item))
        list.add(context.resources.getStringArray(R.array.hainan_province_item))
        list.add(context.resources.getStringArray(R.array.chongqing_province_item))
        list.add(context.resources.getStringArray(R.array.sichuan_province_item))
        list.add(context.resources.getStringArray(R.array.guizhou_province_item))
        list.add(context.resources.getStringArray(R.array.yunnan_province_item))
        list.add(context.resources.getStringArray(R.array.xizang_province_item))
        list.add(context.resources.getStringArray(R.array.shanxi2_province_item))
        list.add(context.resources.getStringArray(R.array.gansu_province_item))
        list.add(context.resources.getStringArray(R.array.qinghai_province_item))
        list.add(context.resources.getStringArray(R.array.linxia_province_item))
        list.add(context.resources.getStringArray(R.array.xinjiang_province_item))
        list.add(context.resources.getStringArray(R.array.hongkong_province_item))
        list.add(context.resources.getStringArray(R.array.aomen_province_item))
        list.add(context.resources.getStringArray(R.array.taiwan_province_item))
    }


    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        // A null picker or an unknown id matches no branch, and nothing changes.
        when (picker?.id) {
            R.id.npProvince -> {
                val val1 = npProvince.value
                // 获取对应省份的城市数组
                val province = list[newVal]
                // Shrinks the range to a single entry first, so the new, possibly shorter city
                // array is never paired with the old, larger range.
                npCity.maxValue = 0
                npCity.displayedValues = province
                npCity.minValue = 0
                npCity.maxValue = province.size - 1;
                // Each province change resets the city to the first entry of the new array;
                // setting value from code does not call onValueChange again.
                npCity.value = 0
                val val2 = npCity.value
                // val1 equals newVal here, so pt is the newly selected province and ct the first
                // city of its array.
                pt = npProvince.displayedValues[val1]
                ct = npCity.displayedValues[val2]
            }
            R.id.npCity -> {
                // A city change keeps the province and only refreshes ct, though both values are
                // re-read from the pickers.
                val val2 = npCity.value
                val val1 = npProvince.value
                pt = npProvince.displayedValues[val1]
                ct = npCity.displayedValues[val2]
            }
        }
    }

    /**
     * Scroll state is ignored; the selection is tracked only through onValueChange.
     */
    override fun onScrollStateChange(picker: NumberPicker?, scrollState: Int) {

    }

}
