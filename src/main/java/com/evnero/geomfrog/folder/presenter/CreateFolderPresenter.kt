/*
 * Creates a new folder from the result screen, then attaches its cover image and description and,
 * when asked, fills it with a fixed set of template subfolders. result() disables the submit
 * button and re-enables it when creation returns or when a later cover or description request
 * fails. Cover upload, description update and template creation all start after the new folder id
 * comes back, and the view's success does not wait for the cover or description callbacks.
 * Template subfolders are created one after another, each request started from the previous one's
 * callback.
 */
package com.evnero.geomfrog.folder.presenter

import android.text.TextUtils
import com.evnero.geomfrog.base.bean.SignBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.data.model.function.UploadFileModel
import com.evnero.geomfrog.folder.contract.ICreateFolderContract

/**
 * 空间管理界面Presenter
 */
class CreateFolderPresenter : MyPresenter<ICreateFolderContract.View>(),ICreateFolderContract.Presenter {

    private var newFolderModel: NewFolderModel? = null
    private var uploadModel: UploadFileModel? = null
    /**
     * createInsideFolder walks this list by index from 0 to 6, so its seven entries and that end
     * index must stay in step.
     */
    val modes:ArrayList<String> = arrayListOf("方案前期","方案报批","批前公示","方案测绘",
            "工程规划许可证","消防审查","施工图审查") //这顺序不要改

    override fun start() {
        super.start()
        newFolderModel = NewFolderModel()
        uploadModel = mView?.context?.let { UploadFileModel(it) }
    }

    /**
     * 结果界面的确认提交按钮
     */
    override fun result(content: String, image: String?, mark: List<SignBean>?, isTeamFolder: Boolean, sort: String,
                        mode:Int,des:String?,style:Int,parentId:Int,rootId:Int) {
        mView?.isClickResultBtn(false)
        var signStr = ""
        // Each name is followed by a comma, e.g. names A and B give "A,B,"; a null or empty list
        // gives an empty string.
        mark?.let { it ->
            it.forEach{ sign ->
                signStr += sign.name +","
            }
        }
        newFolderModel?.createFolder(getUid(),content,sort,isTeamFolder,signStr,false,
                parentId,rootId,mode,object : OnResultLisenter<Int>{
            override fun success(t: Int?) {
                mView?.isClickResultBtn(true)
                if (t != null){
                    mView?.showToast("创建成功！")

                    //上传封面
                    image?.let {
                        uploadFile(t, it)
                    }

                    //创建简介
                    setFolder(t,"description",des ?: "")

                    //跳完成界面
                    if (style==0){
                        mView?.success(t)
                    }else{
                        //设置模版
                        setMode(t)
                    }
                }
            }

            override fun error(code: Int, msg: String?) {
                mView?.isClickResultBtn(true)
                mView?.showToast(msg)
            }

        })
    }

    /**
     * 设置模板
     */
    private fun setMode(pid : Int){
        mView?.showToast("正在设置模板,请稍等...")
        createInsideFolder(0,pid,pid)
    }

    internal fun createInsideFolder(index: Int, folderId: Int, rootId: Int) {
        val title: String = modes[index]
        // Each template folder is created with sort "reverse" and mode 0, with folderId passed as
        // both parent and root.
        newFolderModel?.createFolder(getUid(),title,"reverse",false,""
                ,false,folderId,folderId,0,object : OnResultLisenter<Int>{
            override fun success(t: Int?) {
                if(index == 6){
                    mView?.success(folderId)
                }else{
                    createInsideFolder(index + 1,folderId,folderId)
                }
            }

            // Any failure stops the chain, so later templates are not created, yet the view still
            // moves on with the parent folder.
            override fun error(code: Int, msg: String?) {
                mView?.success(folderId)
            }

        })
    }

    /**
     * 创建简介或上传封面
     */
    private fun setFolder(folderId: Int,type: String,value: String) {
        newFolderModel?.setFolder(getUid(),folderId,type,value,object : OnResultLisenter<String>{
            override fun success(t: String?) {}
            override fun error(code: Int, msg: String?) {
                mView?.isClickResultBtn(true)
            }
        })
    }

    /**
     * 上传封面到服务器,再同步到服务端
     */
    private fun uploadFile(folderId: Int,filePath: String){
        // An empty path skips the upload, so no cover is set.
        if (TextUtils.isEmpty(filePath)){
            return
        }
        uploadModel?.uploadFile(filePath, object : OnResultLisenter<String>{
            override fun success(t: String?) {
                if (t != null){
                    setFolder(folderId,"cover",t)
                }
            }

            override fun error(code: Int, msg: String?) {
                mView?.isClickResultBtn(true)
            }
        })
    }




}
