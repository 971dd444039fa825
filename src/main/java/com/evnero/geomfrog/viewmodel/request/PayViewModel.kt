/*
 * Requests an order for a product from LibRepository, passing the current uid. The returned
 * orderInfo string goes to the screen through payLiveData. A failed request goes to handleNetError
 * instead, and payLiveData keeps its old value.
 */
package com.evnero.geomfrog.viewmodel.request

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.repository.LibRepository
import kotlinx.coroutines.launch

/**
 * 支付：生成订单（order/generateOrder），订单信息经 payLiveData 交给页面去支付
 */
class PayViewModel : CommonViewModel() {

    /**
     * Created on first use, so the repository is only built when an order is first requested.
     */
    private val libRepository by lazy { LibRepository() }

    /** 订单信息 */
    val payLiveData = MutableLiveData<String>()

    /**
     * 生成订单
     * @param goodsId 商品id
     * @param goodsType 商品类型 vip、subscription
     * @param payMethod 支付方式 alipay_app、wechat_app
     * @param discountCode 优惠券码，没有时为空
     */
    fun getOrderInfo(goodsId: String, goodsType: String, payMethod: String, discountCode: String) {
        viewModelScope.launch {
            // Each call launches its own request, so repeated calls can post several orderInfo
            // values in turn.
            when (val result = libRepository.getOrderInfo(goodsId, goodsType, payMethod, uid, discountCode)) {
                is Results.Success -> payLiveData.value = result.data.orderInfo
                is Results.Failure -> handleNetError(result)
            }
        }
    }
}
