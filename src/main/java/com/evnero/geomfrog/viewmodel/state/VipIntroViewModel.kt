/*
 * Builds the two lists a VIP introduction screen shows and publishes them through LiveData.
 * getIntroData_2 fills introData with nine fixed entries, each an icon resource plus two strings,
 * while getGoodsList asks LibRepository for the goods of the current uid. Each method replaces its
 * backing list with a new one and then sets the matching LiveData, so observers always receive the
 * latest list. Both run in viewModelScope, so the work is cancelled when the ViewModel is cleared
 * and the LiveData values are set on the main thread.
 */
package com.evnero.geomfrog.viewmodel.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.GoodsBean
import com.evnero.geomfrog.model.bean.VipIntroBean
import com.evnero.geomfrog.model.repository.LibRepository
import kotlinx.coroutines.launch

class VipIntroViewModel : CommonViewModel() {

    /**
     * Created on first use by getGoodsList; SYNCHRONIZED makes concurrent first accesses share one
     * instance.
     */
    private val libRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        LibRepository()
    }
    var introData = mutableListOf<VipIntroBean>()
    var introMutableLiveData = MutableLiveData<List<VipIntroBean>>()
    var goodsData = mutableListOf<GoodsBean>()
    val goodsLiveData = MutableLiveData<List<GoodsBean>>()

    fun getIntroData_2() {
        viewModelScope.launch {
            val bean1 =
                VipIntroBean(R.mipmap.ic_vip_1, "500G\u7a7a\u95f4", "\u8d85\u5927\u7a7a\u95f4\u4efb\u4f60\u5b58")
            val bean2 =
                VipIntroBean(R.mipmap.ic_vip_2, "\u6781\u901f\u4e0b\u8f7d", "\u975e\u4e00\u822c\u7684\u901f\u5ea6")
            val bean3 =
                VipIntroBean(R.mipmap.ic_vip_3, "\u5927\u6587\u4ef6\u4e0a\u4f20", "\u65e0\u5927\u5c0f\u9650\u5236\u4e0a\u4f20\u6587\u4ef6")
            val bean4 =
                VipIntroBean(R.mipmap.ic_vip_4, "\u5386\u53f2\u7248\u672c", "\u7ba1\u7406\u6587\u6863\u5386\u53f2\u7248\u672c")
            val bean5 =
                VipIntroBean(R.mipmap.ic_vip_5, "\u8f6c\u5b58\u6570\u63d0\u5347", "\u5355\u6b21\u8f6c\u5b58\u6570\u63d0\u5347\u81f35\u4e07")
            val bean6 =
                VipIntroBean(R.mipmap.ic_vip_6, "\u5e76\u884c\u4f20\u8f93", "\u652f\u630110\u4e2a\u6587\u4ef6\u540c\u65f6\u4f20\u8f93")
            val bean7 =
                VipIntroBean(R.mipmap.ic_vip_7, "\u56de\u6536\u7ad9\u6709\u6548\u671f", "\u56de\u6536\u7ad9\u6587\u4ef6\u4fdd\u755990\u5929")
            val bean8 =
                VipIntroBean(R.mipmap.ic_vip_8, "\u4e13\u4e1a\u5ba2\u670d", "1\u5bf91\u4e13\u4e1a\u5ba2\u670d")
            val bean9 =
                VipIntroBean(R.mipmap.ic_vip_9, "\u5c0a\u8d35\u8eab\u4efd", "SVIP\u6807\u8bc6\u4eae\u8d77\u6765")

            // A fresh list on each call, so calling twice still yields nine entries instead of
            // eighteen, and a list already handed to observers is not changed.
            introData = mutableListOf()
            introData.add(bean1)
            introData.add(bean2)
            introData.add(bean3)
            introData.add(bean4)
            introData.add(bean5)
            introData.add(bean6)
            introData.add(bean7)
            introData.add(bean8)
            introData.add(bean9)
            introMutableLiveData.value = introData
        }
    }

    fun getGoodsList(){
        viewModelScope.launch {
             // uid is inherited from CommonViewModel and must be set before this call, because the
             // !! throws if it is null.
             when (val results = libRepository.getGoods(uid!!)) {
                 is Results.Success<List<GoodsBean>> -> {
                     // The cast requires the list returned by the repository to be a MutableList
                     // at runtime.
                     goodsData = results.data as MutableList<GoodsBean>
                     goodsLiveData.value = goodsData
                 }
                 is Results.Failure -> {
                     // On failure observers receive an empty list, clearing any goods shown
                     // before, and only then does handleNetError process the error.
                     goodsData = mutableListOf()
                     goodsLiveData.value = goodsData
                     handleNetError(results)
                 }
             }
        }
    }
}
