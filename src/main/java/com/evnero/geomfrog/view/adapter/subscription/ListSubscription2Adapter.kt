/*
 * Adapter for the nested content list inside each subscription row; ListSubscriptionAdapter fills
 * it through setList and addData.
 */
package com.evnero.geomfrog.view.adapter.subscription

import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.SubscriptionContentBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ListSubscription2Adapter : BaseQuickAdapter<SubscriptionContentBean, BaseViewHolder>(R.layout.item_rv_subscription_list_rv, null) {

    override fun convert(holder: BaseViewHolder, item: SubscriptionContentBean) {
    }
}
