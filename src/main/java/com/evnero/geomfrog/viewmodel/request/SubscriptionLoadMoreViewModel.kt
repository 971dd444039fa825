/*
 * Loads one page of subscription content for a tree node and turns it into child nodes one level
 * deeper, which observers receive through nodeLiveData. requestSubscriptionContents starts a
 * coroutine that asks the repository for the page with a page size of 20. An empty or failed
 * result posts null. Any other result goes to handleContentData, where nodeNum (2 to 5) picks the
 * node class and how each child's ids list is built. If the server total is larger than what has
 * been loaded, a load-more node is appended, and the whole batch is posted in a NodeDataBean.
 */
package com.evnero.geomfrog.viewmodel.request

import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.FifthNode
import com.evnero.geomfrog.model.bean.FourthNode
import com.evnero.geomfrog.model.bean.SecondNode
import com.evnero.geomfrog.model.bean.SubscriptionContentBean
import com.evnero.geomfrog.model.bean.SubscriptionInfoBean
import com.evnero.geomfrog.model.bean.ThirdNode
import com.evnero.geomfrog.model.repository.LibRepository
import com.chad.library.adapter.base.entity.node.BaseNode
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import kotlinx.coroutines.launch
import timber.log.Timber

class SubscriptionLoadMoreViewModel : CommonViewModel() {
    /**
     * Created once, on first access, under a lock, and then shared by every request this ViewModel
     * makes.
     */
    private val libRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        LibRepository()
    }
    /**
     * Observers get null when a page is empty or the request fails, and a NodeDataBean otherwise,
     * so they must handle both.
     */
    val nodeLiveData = UnPeekLiveData<NodeDataBean>()
    var position=0
    /**
     * childCount is how many children the parent already shows, and it feeds the load-more check.
     * baseNode and isNeedRemove are not used here and are only passed on to observers.
     */
    fun requestSubscriptionContents(_id: String, page: Int, nodeNum: Int,themeId:String,status:Int,parent: BaseNode,baseNode:BaseNode,isNeedRemove:Boolean,childCount:Int) {
        viewModelScope.launch {
            when (val contentResult = libRepository.getSubscriptionContent("get2", GlobalData.uid, _id, page, 20)) {
                is Results.Success -> {
                    // A null content list and an empty one are handled the same way: null is
                    // posted, and no nodes or load-more node are built.
                    if (contentResult.data.content == null || contentResult.data.content!!.size == 0) {
                        nodeLiveData.postValue(null)
                    } else {

                        handleContentData(contentResult.data.content!!,_id, page, nodeNum,themeId,status,parent,baseNode,isNeedRemove,contentResult.data.content_count,childCount)
                    }
                }
                is Results.Failure -> {
                    // Null is posted before the failure is passed to the shared network-error
                    // handler.
                    nodeLiveData.postValue(null)
                    handleNetError(contentResult)
                }

            }
        }
    }

    /**
     * count is the server's content_count for this parent. A nodeNum outside 2 to 5 matches no
     * branch, so nothing is posted. Each branch also stores every content bean in GlobalData as a
     * side effect.
     */
    private fun handleContentData(contents: List<SubscriptionContentBean>, _id: String, page: Int, nodeNum: Int,themeId:String,status:Int,parent:BaseNode,baseNode:BaseNode,isNeedRemove:Boolean,count:Int,childCount:Int) {
        when (nodeNum) {
            2 -> {
                val myTittles = ArrayList<BaseNode>()
                for (i in contents) {
                    var node = SecondNode(ArrayList(), i)
                    node.themeId = themeId
                    node.subscribed_status = status
                    // Level-two children start their ids path with only the theme id. Deeper
                    // levels extend their parent's path instead.
                    val themeIds=ArrayList<String>()
                    themeIds.add(themeId)
                    node.ids=themeIds
                    myTittles.add(node)
                    GlobalData.putSubscriptionContentBean(i)
                }
                Timber.i("-----count=${childCount}====$count====${myTittles.size}")
                // more items remain on the server: append a load-more placeholder node
                if(myTittles.size+childCount<count){
                    // The load-more node has no content bean. It carries page, _id, parent, sum
                    // and hasCount so that tapping it can request the next page.
                    var node = SecondNode(ArrayList(), true)
                    node.isLoadMoreNode = true
                    node.themeId = themeId
                    node.page = page
                    node.value=_id
                    node.subscribed_status = status;
                    node.parentNode=parent
                    node.sum=count
                    node.hasCount=myTittles.size+childCount
                    myTittles.add(node)
                }
                // Only the final node is marked as the bottom. That is the load-more node when one
                // was added, otherwise the last content node.
                if (myTittles.size > 0) (myTittles.last() as SecondNode).isBottom = true
                val nodeBean=NodeDataBean()
                nodeBean.parentNode=parent
                nodeBean.baseNode=baseNode
                nodeBean.nodeData=myTittles
                nodeBean.childCount=childCount
                nodeBean.nodeCount=nodeNum
                nodeBean.isNeedRemove=isNeedRemove
                // Observers get the new nodes together with the parent and the counts they need to
                // insert them.
                nodeLiveData.postValue(nodeBean)
            }
            3 -> {
                val myTittles = ArrayList<BaseNode>()
                for (i in contents) {
                    var node = ThirdNode(ArrayList(), i)
                    node.themeId = themeId
                    node.subscribed_status = status
                    // parent must be a SecondNode, or the cast throws. Its ids are copied, so the
                    // parent's list is left unchanged, and then the parent's content id is
                    // appended. For example, [theme] becomes [theme, parentId]. If contentBean is
                    // null, the string "null" is appended.
                    val themeIds= ArrayList((parent as SecondNode).ids)
                    themeIds.add(parent.contentBean?._id.toString())
                    node.ids=themeIds
                    myTittles.add(node)
                    GlobalData.putSubscriptionContentBean(i)
                }
                Timber.i("-----count3=${childCount}====$count====${myTittles.size}")
                if(myTittles.size+childCount<count){
                    // This is the same load-more rule as level two, using ThirdNode placeholders.
                    var node = ThirdNode(ArrayList(), true)
                    node.isLoadMoreNode = true
                    node.themeId = themeId
                    node.page = page
                    node.value=_id
                    node.subscribed_status = status;
                    node.parentNode=parent
                    node.sum=count
                    node.hasCount=myTittles.size+childCount
                    myTittles.add(node)
                }
                if (myTittles.size > 0) (myTittles.last() as ThirdNode).isBottom = true
                val nodeBean=NodeDataBean()
                nodeBean.parentNode=parent
                nodeBean.baseNode=baseNode
                nodeBean.nodeData=myTittles
                nodeBean.nodeCount=nodeNum
                nodeBean.childCount=childCount
                nodeBean.isNeedRemove=isNeedRemove
                nodeLiveData.postValue(nodeBean)
            }
            4 -> {
                val myTittles = ArrayList<BaseNode>()
                for (i in contents) {
                    var node = FourthNode(ArrayList(),i)
                    node.themeId = themeId
                    node.subscribed_status = status
                    // parent must be a ThirdNode. Each child copies the parent's ids and appends
                    // the parent's content id, so the path grows by one id per level.
                    val themeIds= ArrayList((parent as ThirdNode).ids)
                    themeIds.add(parent.contentBean?._id.toString())
                    node.ids=themeIds
                    myTittles.add(node)
                    GlobalData.putSubscriptionContentBean(i)
                }
                Timber.i("-----count4=${childCount}====${myTittles.size}====$count")
                if(myTittles.size+childCount<count){
                    Timber.i("-------1----add")
                    var node = FourthNode(ArrayList(),true)
                    node.isLoadMoreNode = true
                    node.themeId = themeId
                    node.page = page
                    node.value=_id
                    node.subscribed_status = status;
                    node.parentNode=parent
                    node.sum=count
                    node.hasCount=myTittles.size+childCount
                    myTittles.add(node)
                }
                Timber.i("-------2----add")

                // The last FourthNode is marked as the bottom, whether it holds content or is the
                // load-more placeholder.
                if (myTittles.size > 0){
                    (myTittles.last() as FourthNode).isBottom = true
                }
                val nodeBean=NodeDataBean()
                nodeBean.parentNode=parent
                nodeBean.baseNode=baseNode
                nodeBean.nodeData=myTittles
                nodeBean.nodeCount=nodeNum
                nodeBean.childCount=childCount
                nodeBean.isNeedRemove=isNeedRemove
                nodeLiveData.postValue(nodeBean)
            }
            5 -> {
                val myTittles = ArrayList<BaseNode>()
                for (i in contents) {
                    var node = FifthNode(ArrayList(), i)
                    node.themeId = themeId
                    node.subscribed_status = status
                    // parent must be a FourthNode. The ids path is extended exactly as at the
                    // levels above.
                    val themeIds= ArrayList((parent as FourthNode).ids)
                    themeIds.add(parent.contentBean?._id.toString())
                    node.ids=themeIds
                    myTittles.add(node)
                    GlobalData.putSubscriptionContentBean(i)
                }
                Timber.i("-----count=${childCount}====$count====${myTittles.size}")
                // Level five uses the same threshold: a FifthNode placeholder is added only while
                // loaded items plus existing children stay below count.
                if(myTittles.size+childCount<count){
                    var node = FifthNode(ArrayList(), true)
                    node.isLoadMoreNode = true
                    node.themeId = themeId
                    node.page = page
                    node.value=_id
                    node.subscribed_status = status;
                    node.parentNode=parent
                    node.sum=count
                    node.hasCount=myTittles.size+childCount
                    myTittles.add(node)
                }
                if (myTittles.size > 0) (myTittles.last() as FifthNode).isBottom = true
                val nodeBean=NodeDataBean()
                nodeBean.parentNode=parent
                nodeBean.baseNode=baseNode
                nodeBean.nodeData=myTittles
                nodeBean.childCount=childCount
                nodeBean.nodeCount=nodeNum
                nodeBean.isNeedRemove=isNeedRemove
                nodeLiveData.postValue(nodeBean)
            }
        }
    }
    /**
     * This is what a successful page posts. parentNode is where the nodes belong, and baseNode and
     * isNeedRemove are the values passed in with the request. childCount is the number of children
     * before this page, nodeCount is the level, and nodeData holds the new nodes, with any
     * load-more node last.
     */
    class NodeDataBean{
        var parentNode:BaseNode?=null
        var baseNode:BaseNode?=null
        var childCount:Int=0
        var nodeCount:Int=0
        var isNeedRemove:Boolean=false
        var nodeData:List<BaseNode> = ArrayList()
    }
}
