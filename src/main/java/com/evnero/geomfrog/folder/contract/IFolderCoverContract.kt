/*
 * Defines the view and presenter for a folder cover page. The View gets the cover fields one
 * setter at a time, along with labels, members, identity and images. The presenter also handles
 * joining a team folder.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

//文件夹封面View
interface IFolderCoverContract {
    interface View : BaseView {
        //设置封面数据
        fun setFolderName(name: String)
        /**
         * The size arrives as a String, while setCardNum takes an Int.
         */
        fun setSize(size: String)
        fun setCardNum(size: Int)
        fun setCover(cover: String?)
        fun setDesc(content: String)
        /**
         * The creation time is a Long.
         */
        fun setCreateTime(time: Long)

        //设置常用标签
        fun setLabels(list: MutableList<String>)
        //设置文件夹成员
        fun setMember(size: Int, flag: Boolean)
        //设置文件夹成员、权限（展示、隐藏）
        fun setIdentity(identity: Int, list: MutableList<FolderBean.MemberBean>?)
        //设置文件夹图片
        fun setImageData(list:MutableList<CardBean>?)
        //加入团队文件夹成功
        fun addTeamSuccess()
    }

    interface Presenter : BasePresenter<View> {
        /**
         * Loads nothing itself. The getFolder call below has only a page argument and depends on
         * the id set here.
         */
        fun setFolderId(id: Int)
        fun getFolder(page: Int)
        /**
         * Joins through a notice id rather than the folder id.
         */
        fun addTeamFolder(noticeId: Int)
    }
}
