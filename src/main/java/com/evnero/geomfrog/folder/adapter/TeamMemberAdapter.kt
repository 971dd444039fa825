/*
 * Lists folder members with a name, a round avatar, a creator marker and an exit control. Whether
 * the exit control shows depends on whether the current user owns the folder. The owner starts at
 * 0 and is supplied through setOwner, which rebinds every row. The current user's id is read once,
 * when the adapter is created.
 */
package com.evnero.geomfrog.folder.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import coil.load
import coil.transform.CircleCropTransformation
import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.folder.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 团队人员列表
 */
class TeamMemberAdapter(context: Context, data: MutableList<FolderBean.MemberBean>) :
    BaseQuickAdapter<FolderBean.MemberBean, BaseViewHolder>(
        R.layout.item_recycler_team_member, data
    ) {

    private var owner:Int=0
    private var mContext:Context
    private var uid: Int = SpMyInfo.getUid()
    private val userModel = UserModel()

    init {
        mContext=context
    }

    override fun convert(holder: BaseViewHolder, item: FolderBean.MemberBean) {
        //判断是否是文件的所有者
        if (owner==uid){
            if (item.uid==uid){//所有者显示
                holder.setText(R.id.tvTeamMemberRole,"(创建者)")
                holder.getView<RelativeLayout>(R.id.rlTeamMemberExit).visibility = View.GONE
            }else{//除所有者其他人显示
                holder.setText(R.id.tvTeamMemberRole,"")
                holder.getView<RelativeLayout>(R.id.rlTeamMemberExit).visibility = View.VISIBLE
            }
        }else{
            // When the viewer does not own the folder, only the creator is marked and only the
            // viewer's own row shows the control. For example, with owner 7 and uid 12: member 7
            // is marked, member 12 shows exit, and member 3 shows neither.
            if (item.uid==owner){//所有者显示
                holder.setText(R.id.tvTeamMemberRole,"(创建者)")
                holder.getView<RelativeLayout>(R.id.rlTeamMemberExit).visibility = View.GONE
            }else{//除所有者其他人显示
                holder.setText(R.id.tvTeamMemberRole,"")
                if (item.uid==uid){//本人显示退出
                    holder.getView<RelativeLayout>(R.id.rlTeamMemberExit).visibility = View.VISIBLE
                }else{//其他人隐藏退出
                    holder.getView<RelativeLayout>(R.id.rlTeamMemberExit).visibility = View.GONE
                }
            }
        }

        holder.setText(R.id.tvTeamMemberName, item.username ?: "")
        val photo = item.photo
        // A null or empty photo falls back to the default head image, also cropped to a circle.
        if (photo.isNullOrEmpty()){
            (holder.getView<View>(R.id.ivTeamMemberHead) as ImageView).load(R.mipmap.default_head) {
                transformations(CircleCropTransformation())
            }
        }else{
            (holder.getView<View>(R.id.ivTeamMemberHead) as ImageView).load(photo) {
                transformations(CircleCropTransformation())
            }
        }
    }

    fun setOwner(owner:Int){
        this.owner=owner
        // A full refresh is needed because every row's role text and exit control depend on the
        // owner.
        notifyDataSetChanged()
    }


}
