/*
 * Pairs a folder search presenter, which takes a keyword and a type string, with a view that gets
 * a nullable list of FolderBean results.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface ISearchFolderContract {

     interface Presenter: BasePresenter<View>{
         //content:关键字
         //type：type的集合字符串
          fun search(content:String,type:String)
          }
 interface  View:BaseView{
     fun setFolders(list: MutableList<FolderBean>?)
 }
    }
