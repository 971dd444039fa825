/*
 * Shows a screen-wide dialog at the bottom of the screen with two linked pickers, province and
 * city, and reports the chosen pair to a CustomPickerListener. The constructor does all the setup:
 * init loads the province names and one city array per province, then setDialog attaches the
 * layout and calls show. After that, onValueChange keeps the two wheels in step. A province change
 * swaps the city picker's array from list and resets it to the first city, while a city change
 * reuses the stored provinceIndex. Each change passes both names to setValue, and tapping the
 * result text calls result.
 */
package com.evnero.geomfrog.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evnero.geomfrog.common.R;
import com.evnero.geomfrog.view.widget.calendar.CustomNumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市二级联动
 */
public class AddressDialog extends Dialog implements NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {
    private CustomNumberPicker city, province;
    private String[] provinces;
    /**
     * One city array per province, indexed by the province picker's value.
     */
    private List<String[]> list = new ArrayList<>();
    private String provinceName = "", cityName = "";
    /**
     * index is the city picker's position. provinceIndex is only written when the province wheel
     * moves, so city changes read the province chosen last; it starts at 0 to match the default
     * first province.
     */
    private int index, provinceIndex;
    private String[] save;
    TextView result_tv;
    private View mContentView;
    private Context context;
    private CustomPickerListener listener;

    /**
     * The dialog shows itself as soon as it is built, because init ends in setDialog, which calls
     * show().
     */
    public AddressDialog(Context context, CustomPickerListener listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.listener = listener;
        init(context);
    }

    private void init(Context context) {
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_addr, null);
        province = (CustomNumberPicker) mContentView.findViewById(R.id.numberpicker_province);
        city = (CustomNumberPicker) mContentView.findViewById(R.id.numberpicker_city);
        result_tv = (TextView) mContentView.findViewById(R.id.pop_resume);

        result_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the tap. The dialog is not dismissed here, so closing it is up to
                // the listener.
                if (listener != null) listener.result();
            }
        });

//        设置省份
        provinces = context.getResources().getStringArray(R.array.province_item);
        province.setDisplayedValues(provinces);
        province.setMinValue(0);
        // The range 0..length-1 makes each picker value a direct index into provinces.
        province.setMaxValue(provinces.length - 1);
        province.setValue(0);
        province.setNumberPickerDividerColor(province);
        province.setOnValueChangedListener(this);
        province.setOnScrollListener(this);


//        设置城市 打开时默认省份为北京
        String[] beijin = context.getResources().getStringArray(R.array.beijin_province_item);
        city.setDisplayedValues(beijin);
        city.setMinValue(0);
        city.setMaxValue(beijin.length - 1);
        city.setValue(0);
        city.setNumberPickerDividerColor(city);
        city.setOnValueChangedListener(this);
        city.setOnScrollListener(this);

        // Filled in the same order as the entries of province_item. onValueChange uses the
        // province value directly in list.get, so an array out of place would pair a province with
        // another province's cities.
        list.add(context.getResources().getStringArray(R.array.beijin_province_item));
        list.add(context.getResources().getStringArray(R.array.tianjin_province_item));
        list.add(context.getResources().getStringArray(R.array.heibei_province_item));
        list.add(context.getResources().getStringArray(R.array.shanxi1_province_item));
        list.add(context.getResources().getStringArray(R.array.neimenggu_province_item));
        list.add(context.getResources().getStringArray(R.array.liaoning_province_item));
        list.add(context.getResources().getStringArray(R.array.jilin_province_item));
        list.add(context.getResources().getStringArray(R.array.heilongjiang_province_item));
        list.add(context.getResources().getStringArray(R.array.shanghai_province_item));
        list.add(context.getResources().getStringArray(R.array.jiangsu_province_item));
        list.add(context.getResources().getStringArray(R.array.zhejiang_province_item));
        list.add(context.getResources().getStringArray(R.array.anhui_province_item));
        list.add(context.getResources().getStringArray(R.array.fujian_province_item));
        list.add(context.getResources().getStringArray(R.array.jiangxi_province_item));
        list.add(context.getResources().getStringArray(R.array.shandong_province_item));
        list.add(context.getResources().getStringArray(R.array.henan_province_item));
        list.add(context.getResources().getStringArray(R.array.hubei_province_item));
        list.add(context.getResources().getStringArray(R.array.hunan_province_item));
        list.add(context.getResources().getStringArray(R.array.guangdong_province_item));
        list.add(context.getResources().getStringArray(R.array.guangxi_province_item));
        list.add(context.getResources().getStringArray(R.array.hainan_province_item));
        list.add(context.getResources().getStringArray(R.array.chongqing_province_item));
        list.add(context.getResources().getStringArray(R.array.sichuan_province_item));
        list.add(context.getResources().getStringArray(R.array.guizhou_province_item));
        list.add(context.getResources().getStringArray(R.array.yunnan_province_item));
        list.add(context.getResources().getStringArray(R.array.xizang_province_item));
        list.add(context.getResources().getStringArray(R.array.shanxi2_province_item));
        list.add(context.getResources().getStringArray(R.array.gansu_province_item));
        list.add(context.getResources().getStringArray(R.array.qinghai_province_item));
        list.add(context.getResources().getStringArray(R.array.linxia_province_item));
        list.add(context.getResources().getStringArray(R.array.xinjiang_province_item));
        list.add(context.getResources().getStringArray(R.array.hongkong_province_item));
        list.add(context.getResources().getStringArray(R.array.aomen_province_item));
        list.add(context.getResources().getStringArray(R.array.taiwan_province_item));
        setDialog();
    }

    private void setDialog() {
        setContentView(mContentView);
        // Read after setContentView: the view was inflated with no parent, so it has no layout
        // params until the dialog's window attaches it.
        ViewGroup.LayoutParams mLayoutParams = mContentView.getLayoutParams();
        Resources resources = context.getResources();
        DisplayMetrics mDisplayMetrics = resources.getDisplayMetrics();
        // Stretches the content to the full display width; with BOTTOM gravity below, the dialog
        // sits along the lower edge of the screen.
        mLayoutParams.width = mDisplayMetrics.widthPixels;
        mContentView.setLayoutParams(mLayoutParams);
        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        show();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        int id = picker.getId();
        if (id == R.id.numberpicker_province) {
//      获取当前省的位置留着以后备用
            provinceIndex = province.getValue();
//           重新设定的城市数组
            save = list.get(newVal);
            // Collapses the range to a single value before the array is swapped. If the old range
            // were wider than the new array, the picker would read displayed values past its end
            // while it updates.
            city.setMaxValue(0);
            city.setDisplayedValues(save);
            city.setMinValue(0);
            city.setMaxValue(save.length - 1);
//        设置默认值为0 位置城市值
            city.setValue(0);
//        获取当前城市的位置
            index = city.getValue();
//        set省份值
            provinceName = province.getDisplayedValues()[provinceIndex];
//        返回控件中的索引值
            cityName = city.getDisplayedValues()[index];
            // Example: moving the province wheel to position 1 loads list.get(1), resets the city
            // wheel to 0, and reports provinces[1] with the first entry of that array.
            listener.setValue(provinceName, cityName);
        } else if (id == R.id.numberpicker_city) {
//        获取当前城市的位置
            index = city.getValue();
//        set省份值
            provinceName = province.getDisplayedValues()[provinceIndex];
//        返回控件中的索引值
            cityName = city.getDisplayedValues()[index];
            // The province is unchanged here, so provinceIndex from the last province change
            // selects its name, and the city position indexes the array currently shown.
            listener.setValue(provinceName, cityName);
        }
    }

    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {

    }

    /**
     * setValue receives both names after every wheel change; result fires when the result text is
     * tapped.
     */
    public interface CustomPickerListener {
        void setValue(String provinceName, String cityName);

        void result();
    }
}
