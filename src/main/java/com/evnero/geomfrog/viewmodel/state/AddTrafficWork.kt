/*
 * Puts the card's id, icon, source and document type into a JSON string and passes it, with the
 * size as text, to libRepository.createTraffic.
 */
package com.evnero.geomfrog.viewmodel.state

import com.evnero.geomfrog.model.bean.CardBean
import org.json.JSONObject

//-------------------添加流量----------------
suspend fun CardViewModel.addTrafficWork(bean: CardBean?) {
    val contentJson = JSONObject()
    //拼接需要的资产数据 json
    contentJson.put("cardId", bean?.cardId)
    // Calling toString() on a null value gives "null", so a missing field is sent as that text.
    contentJson.put("icon", bean?.icon.toString())
    contentJson.put("source", bean?.source.toString())
    contentJson.put("format", bean?.documenttype.toString())
    libRepository.createTraffic(contentJson.toString(),bean?.size.toString())
}
