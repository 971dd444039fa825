/*
 * Builds an upload request from the view model's current card and serialises it with Gson. It
 * sends the request to the personal or team add-files call of libRepository, chosen by team. It
 * then reports the outcome through toastDataState: success sets a fixed message, and failure posts
 * the error message.
 */
package com.evnero.geomfrog.viewmodel.state

import android.text.TextUtils
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.UploadCardBean
import com.google.gson.Gson
import timber.log.Timber

//---------------添加资产-------------
suspend fun CardViewModel.addFilesWork(folderId:Int,team: Boolean){
    val bean = UploadCardBean()
    bean.folderId = folderId

    val list: MutableList<UploadCardBean.FileBean> = java.util.ArrayList<UploadCardBean.FileBean>()
    val card = this.card


    val fileBean = UploadCardBean.FileBean()

   Timber.i("----hash----=" + card?.hash)
   fileBean.hash = card?.hash
   fileBean.img = card?.icon
   fileBean.origin = "1"
   fileBean.type = "file"
   fileBean.format = card?.documenttype
   // If the card or its size is null, this stores the text "null".
   fileBean.size = card?.size.toString()
   // A missing width or height falls back to "1".
   fileBean.imageInfo = UploadCardBean.ImageInfoBean(
                    card?.imageInfo?.width?:"1",
                    card?.imageInfo?.height?:"1")
   fileBean.fileurl = card?.source
   val label: List<String> = card?.labels ?: ArrayList()
   var labels = ""
   // Each label gets a leading comma that substring(1) then drops. For example, [a, b] gives
   // ",a,b" and then "a,b".
   if(label.size > 0) {
      for (s in label) {
             labels = labels + "," + s
      }
         fileBean.labels = labels.substring(1)
   }else{
         fileBean.labels = ""
   }
   fileBean.desc = if( card?.description!= null )card.description else ""
   fileBean.name = if( card?.name!= null )card.name else ""

   if (TextUtils.isEmpty(fileBean.hash)) fileBean.hash = ""

   list.add(fileBean)
   bean.files = list


   val json = Gson().toJson(bean)
   Timber.i("----json----=" + json)
   val uid = GlobalData.uid
   val result = when(team){
      false-> libRepository.addFiles(uid,json)
      true-> libRepository.addTeamFiles(uid,json)
   }

   if (result is Results.Success) {
      //复制成功
       toastDataState.value = "复制成功！"
   }else if (result is Results.Failure) {
       toastDataState.postValue(result.error.message)
   }
}
