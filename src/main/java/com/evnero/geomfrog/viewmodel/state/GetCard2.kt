/*
 * Fetches one card by id, skipping ids of zero or below, caching it in cardMap before
 * initCardInfo, and routing failures to handleNetError.
 */
package com.evnero.geomfrog.viewmodel.state

import com.evnero.geomfrog.common.network.response.Results

suspend fun CardViewModel.getCard2Coroutine(cardId: Int){
    if (cardId <= 0)
        return
    when (val response = libRepository.getCard(cardId, uid)) {
        is Results.Success -> {
            cardMap[cardId] = response.data
            initCardInfo(response.data)
        }
        is Results.Failure -> {
            handleNetError(response)
        }
    }
}
