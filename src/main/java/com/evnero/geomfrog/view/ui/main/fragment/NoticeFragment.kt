/*
 * Shows a paged list of notice messages with pull-to-refresh and load-more. Refresh requests
 * messages from the current time, and load-more requests messages older than the last loaded one.
 * Results from NoticeViewModel arrive through LiveData in setData, which replaces the list after a
 * refresh and appends to it after load-more. Row and child clicks read the MessageBean at that
 * adapter position from mViewModel.data and branch on msgType to accept or refuse it, or to open
 * another activity. Accepting a team invite saves its message id, and TeamViewModel's join result
 * later marks that message.
 */
package com.evnero.geomfrog.view.ui.main.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.R
import com.evnero.geomfrog.databinding.FragmentNoticeBinding
import com.evnero.geomfrog.model.bean.InsideFolderBean
import com.evnero.geomfrog.model.bean.MessageBean
import com.evnero.geomfrog.model.bean.MessageTypeBean
import com.evnero.geomfrog.model.bean.type.FriendManagerType
import com.evnero.geomfrog.model.bean.type.NoticeType
import com.evnero.geomfrog.view.adapter.MessageAdapter
import com.evnero.geomfrog.view.ui.lib.folder.center.FolderCenterActivity
import com.evnero.geomfrog.view.ui.lib.folder.preview.FolderPreviewActivity
import com.evnero.geomfrog.view.ui.lib.share.ShareFolderActivity
import com.evnero.geomfrog.view.ui.lib.subscription.SubscriptionNoticeActivity
import com.evnero.geomfrog.view.ui.user.contacts.ContactsActivity
import com.evnero.geomfrog.viewmodel.request.TeamViewModel
import com.evnero.geomfrog.viewmodel.state.NoticeViewModel
import com.lorvetor.estationmaker.app.base.BaseFragment
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.json.JSONObject

/**
 * 描述　:首页一级Fragment
 */
class NoticeFragment : BaseFragment<FragmentNoticeBinding>() {
    private val mViewModel: NoticeViewModel by viewModels()
    private val teamViewModel: TeamViewModel by viewModels()
    /**
     * Created in onViewCreated; the null-safe calls below only skip work if it was never set.
     */
    private var adapter: MessageAdapter? = null
    /**
     * Paging cursor passed to getMessage: the current time on refresh, or the created_at of the
     * last loaded message on load-more.
     */
    private var latest: Long = 0
    /**
     * True from refreshData until the next setData, which uses it to decide between setList
     * (replace) and addData (append).
     */
    private var isReload = false

    //当前要加入的团队消息id
    private var currentMsgId: Long = 0

    /**
     * Sets up click and swipe listeners and the adapter, then createObserver attaches the
     * observers and starts the first load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.llNoticeContactsAdd.clickNoRepeat {
            val intent = Intent(
                activity,
                ContactsActivity::class.java
            )
            startActivity(intent)
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshData()
        }
        binding.swipeRefreshLayout.setOnLoadMoreListener {
            loadData()
        }
        val manager = LinearLayoutManager(activity)
        manager.orientation = RecyclerView.VERTICAL
        binding.rvNoticeList.layoutManager = manager
        adapter = MessageAdapter()
        binding.rvNoticeList.adapter = adapter
        // Child clicks fire only for view ids registered here, so a new clickable view in the row
        // layout must be added too.
        adapter?.addChildClickViewIds(R.id.rlItemFolder)
        adapter?.addChildClickViewIds(R.id.tvItemCancel)
        adapter?.addChildClickViewIds(R.id.tvItemOk)
        adapter?.addChildClickViewIds(R.id.llItemFolder)
        //消息类型[0个性化/另存为，1表情，2个性化，3移动，4评论，5点赞，6龙虾，10分享，51发帖，52插入-数据币,100申请加入团队,101收到团队成员邀请,103移交成员,104分享到聊天室]
        adapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // Both folder views in a row lead to the same handler.
                R.id.llItemFolder -> {
                    handlerItemFolder(position)
                }

                R.id.rlItemFolder -> {
                    handlerItemFolder(position)
                }

                //拒绝
                R.id.tvItemCancel -> {
                    handlerItemRefuse(position)
                }
                //同意
                R.id.tvItemOk -> {
                    handlerItemDefine(position)
                }
            }
        }

        // A tap on the row itself, outside the registered child views, goes to itemClickListener.
        adapter?.setOnItemClickListener { _, _, position ->
            itemClickListener(position)
        }
        createObserver()
    }

    /**
     * 创建LiveData观察者
     */
    fun createObserver() {
        //观察[NoticeViewModel]内数据回调
        mViewModel.dataLiveData.observe(viewLifecycleOwner) {
            setData(it)
        }
        //观察[NoticeViewModel]内刷新回调
        mViewModel.refreshLiveData.observe(viewLifecycleOwner) {
            refresh(it)
        }
        //观察[TeamViewModel]内toast回调
        teamViewModel.toastDataState.observe(viewLifecycleOwner) {
            showToast(it)
        }
        //观察[TeamViewModel]内加入团队回调
        teamViewModel.teamJoinMemberState.observe(viewLifecycleOwner) {
            addTeamSuccess(it)
        }
        // Starts the initial load once all four observers are attached.
        refreshData()
    }

    /**
     * 刷新当前数据
     */
    fun refreshData() {
        // Load-more is turned back on because an earlier short or empty page may have turned it
        // off.
        isReload = true
        binding.swipeRefreshLayout.setEnableLoadMore(true)
        latest = System.currentTimeMillis()
        mViewModel.getMessage(latest, true)
    }

    /**
     * 加载更多数据
     */
    private fun loadData() {
        // The oldest loaded message's created_at becomes the cursor, and false asks for the next
        // page so the result is appended.
        latest = mViewModel.data.last().created_at
        mViewModel.getMessage(latest, false)
    }

    /**
     * 设置数据
     */
    private fun setData(list: List<MessageBean>?) {
        // Both finish calls are needed because one callback serves refresh and load-more, and the
        // current one is not tracked.
        binding.swipeRefreshLayout.finishRefresh()
        binding.swipeRefreshLayout.finishLoadMore()
        // An empty refresh clears the list and shows the empty-state image, while an empty
        // load-more keeps the shown rows; both turn off load-more.
        if (list.isNullOrEmpty()) {
            if (isReload) {
                isReload = false
                adapter?.setList(ArrayList())
                binding.ivNotice.visibility = View.VISIBLE
            }
            binding.swipeRefreshLayout.setEnableLoadMore(false)
        } else {
            binding.ivNotice.visibility = View.GONE
            if (isReload) {
                isReload = false
                adapter?.setList(list)
            } else {
                adapter?.addData(list)
            }
            // Turns off load-more when a page has fewer than 21 items: 20 items gives 19 < 20 and
            // turns it off, while 21 gives 20 and keeps it on.
            if (list.size - 1 < 20) {
                binding.swipeRefreshLayout.setEnableLoadMore(false)
            }
            // Each non-empty page calls setNotice with id "-1" and NoticeType.read.
            mViewModel.setNotice("-1", NoticeType.read, "")
        }
    }


    /**
     * 处理item区域加入
     */
    private fun handlerItemDefine(position: Int) {
        // The adapter position is used directly as an index into the view model's list.
        val bean = mViewModel.data[position]
        when (bean.msgType) {
            MessageTypeBean.Friend_Apply -> {
                // Acts only when other_status is 0; any other status makes the accept button do
                // nothing.
                if (bean.other_status == 0) {
                    mViewModel.setContacts(
                        bean.msgid, FriendManagerType.add, bean.creatorInfo?.uid.toString()
                    )
                }
            }
            //收到团队成员邀请
            MessageTypeBean.Team_Invite -> {
                if (bean.other_status == 0) {
                    // Saved so addTeamSuccess can mark this message when the join result arrives;
                    // accepting another invite first would replace it.
                    currentMsgId = bean.msgid
                    val folderId = bean.content_ext?.folderId ?: 0
                    // A missing content_ext gives folderId 0, and then no join request is sent.
                    if (folderId > 0) teamViewModel.teamMember(folderId, "join", "")
                }
            }
        }
    }

    /**
     * 处理item区域拒绝
     */
    private fun handlerItemRefuse(position: Int) {
        val bean = mViewModel.data[position]
        // Refusing marks the message with "2" whatever its msgType; a successful join marks it
        // with "1".
        mViewModel.setNotice(bean.msgid.toString(), NoticeType.mark, "2")
    }

    /**
     * 处理item区域Folder模块
     */
    private fun handlerItemFolder(position: Int) {
        val bean = mViewModel.data[position]
        when (bean.msgType) {
            MessageTypeBean.Share -> {
                goFolderActivity(bean)
            }

            MessageTypeBean.Folder -> {
                goFolderActivity(bean)
            }

            //收到团队成员邀请
            MessageTypeBean.Team_Invite -> {
                // A status of 2 only shows a toast. Other statuses open the preview with comeType
                // 2 and the message id, but only when folderId is positive.
                if (bean.other_status == 2) {
                    showToast("你已经拒绝了该邀请！")
                } else {
                    val folderId = bean.content_ext?.folderId ?: 0
                    if (folderId > 0) {
                        val intent = Intent(activity, FolderPreviewActivity::class.java)
                        intent.putExtra("folderId", folderId)
                        intent.putExtra("comeType", 2)
                        intent.putExtra("noticeId", bean.msgid)
                        startActivity(intent)
                    }
                }
            }

            //移交团队成员
            MessageTypeBean.File_Comment -> {
                goFolderActivity(bean)
            }

            MessageTypeBean.File_Add -> {
                goFolderActivity(bean)
            }

            MessageTypeBean.Subscription_Update -> {
                // For subscription updates, tapping the folder area acts like tapping the row.
                itemClickListener(position)
            }
        }
    }

    /**
     * 刷新
     */
    private fun refresh(isRefresh: Boolean) {
        // A false value is ignored, and true reloads from the first page.
        if (isRefresh) {
            refreshData()
        }
    }

    /**
     * 跳转到Folder界面
     */
    private fun goFolderActivity(bean: MessageBean) {
        val folderId = bean.content_ext?.folderId ?: 0
        val rootId = bean.content_ext?.rootId ?: 0
        val extType = bean.content_ext?.extType ?: 0
        // extType 2, 3 and 19 never navigate. Other types also need a positive folderId, so a
        // message without content_ext (folderId 0) stays put.
        if (extType != 2 && extType != 3 && extType != 19) {
            if (folderId > 0) {
                val intent = Intent(activity, FolderCenterActivity::class.java)
                intent.putExtra("folderId", folderId)
                intent.putExtra("notice", true)
                startActivity(intent)
            }
        }
    }

    /**
     * 加入团队成功后标记通知
     */
    private fun addTeamSuccess(teamFolderId: Int) {
        // Only a positive folder id counts as a successful join; the mark uses the id saved in
        // handlerItemDefine.
        if (teamFolderId > 0) {
            mViewModel.setNotice(currentMsgId.toString(), NoticeType.mark, "1")
        }
    }

    /**
     * item点击事件
     * 消息类型[0个性化/另存为，1表情，2个性化，3移动，4评论，5点赞，6龙虾，10分享，51发帖，52插入-数据币,100申请加入团队,101收到团队成员邀请,103移交成员,104分享到聊天室]
     */
    private fun itemClickListener(position: Int) {
        val bean = mViewModel.data[position]
        val username = bean.creatorInfo?.name
        val userHead = bean.creatorInfo?.photo
        when (bean.msgType) {
            MessageTypeBean.Share -> {
                val folderTitle = bean.content_ext?.foldername
                val cards = bean.content_ext?.cards ?: ArrayList()
                var folderCover = bean.content_ext?.foldercover
                try {
                    // With an empty cover, the cards are joined as the cover: cards [a, b] build
                    // ",a,b", and substring(1) gives "a,b".
                    if (TextUtils.isEmpty(folderCover) && cards.isNotEmpty()) {
                        val sbId = StringBuffer()
                        for (s in cards) {
                            sbId.append(",$s")
                        }
                        folderCover = sbId.toString().substring(1)
                    }
                } catch (_: Exception) {

                }
                val folderId = bean.content_ext?.folderId ?: 0
                val folder = InsideFolderBean()
                folder.folderId = folderId
                folder.cover = folderCover
                folder.name = folderTitle
                // ShareFolderActivity reads these shared lists, so they are filled before it
                // starts: this path sets one folder and empties cards, while the File_Share path
                // does the opposite.
                ShareFolderActivity.folders.clear()
                ShareFolderActivity.folders.add(folder)
                ShareFolderActivity.cards.clear()
                val intent = Intent(activity, ShareFolderActivity::class.java)
                intent.putExtra("username", username)
                intent.putExtra("userHead", userHead)
                startActivity(intent)
            }
            MessageTypeBean.Subscription_Update -> {
                val folderTitle = bean.content_ext?.foldername
                val uid = bean.creatorInfo?.uid
                val context = bean.content_ext?.extends
                var title: String? = null
                var themeId: String = ""
                var startTime: Long = 0
                var endTime: Long = 0
                try {
                    // A null or malformed extends string throws here and leaves the defaults.
                    // optString returns "" for a missing key, so both cases end in the expired
                    // toast below.
                    val jsonObject = JSONObject(context)
                    title = jsonObject.optString("title")
                    startTime = jsonObject.optLong("start")
                    endTime = jsonObject.optLong("end")
                    themeId = jsonObject.optString("themeid")
                } catch (_: Exception) {

                }
                if (TextUtils.isEmpty(themeId)) {
                    showToast("该通知已过期！")
                    return
                }
                val intent = Intent(activity, SubscriptionNoticeActivity::class.java)
                intent.putExtra("themeId", themeId)
                intent.putExtra("name", folderTitle)
                intent.putExtra("startTime", startTime)
                intent.putExtra("endTime", endTime)
                intent.putExtra("title", title)
                intent.putExtra("uid", uid)
                intent.putExtra("username", bean.creatorInfo?.name)
                intent.putExtra("userHead", bean.creatorInfo?.photo)
                startActivity(intent)
            }

            //分享到聊天室
            MessageTypeBean.File_Share -> {
                val cards = bean.content_ext?.cards ?: ArrayList()
                if (cards.size > 0) {
                    ShareFolderActivity.folders.clear()
                    // Replaces the shared cards list with a mutable copy of this message's cards,
                    // and the activity opens only when there is at least one card.
                    ShareFolderActivity.cards = cards.toMutableList()
                    val intent = Intent(activity, ShareFolderActivity::class.java)
                    intent.putExtra("username", username)
                    intent.putExtra("userHead", userHead)
                    startActivity(intent)
                }
            }
        }
    }
}
