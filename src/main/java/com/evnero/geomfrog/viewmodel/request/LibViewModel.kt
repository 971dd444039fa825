/*
 * Holds the request logic for the library screens. Each public method launches a coroutine in
 * viewModelScope, calls LibRepository, and branches on Results.Success or Results.Failure.
 * Successful data is kept in plain mutable fields, such as the space folders, the current and root
 * folder, the path, the card and its labels, comments and filter results, and is pushed to a
 * matching MutableLiveData for observers. Most failures go to handleNetError. Paged loads reset
 * the kept list on page 0 and append on later pages. Folder navigation chains calls: getFolder can
 * trigger getRootFolder, which rebuilds the path in handlePathData.
 */
package com.evnero.geomfrog.viewmodel.request

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.NetException
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.folder.ui.node.FirstNode
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.CommentBean
import com.evnero.geomfrog.model.bean.FilterDataBean
import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.model.bean.InsideFolderBean
import com.evnero.geomfrog.model.bean.LabelStateBean
import com.evnero.geomfrog.model.bean.PathBean
import com.evnero.geomfrog.model.bean.SpaceBean
import com.evnero.geomfrog.model.repository.LibRepository
import com.chad.library.adapter.base.entity.node.BaseNode
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.network.NetworkUtil
import org.json.JSONObject
import timber.log.Timber

/**
 * The state fields are public vars. sonFolderLiveData, pathLiveData and cardLabelsLiveData are
 * given the very list objects that later calls clear and refill, so an observer's list changes
 * when the next load of that kind runs.
 */
class LibViewModel : CommonViewModel() {

    /**
     * The lazy delegate creates this on first use, and every request of this instance then shares
     * it.
     */
    private val libRepository by lazy {
        LibRepository()
    }

    //我的空间内容------------------------------------------
    var spaceData: MutableList<FolderBean> = ArrayList() //首页加载的内容（顶级文件夹1、2、3...）
    /**
     * Tree nodes for every space page loaded so far. A page-0 load replaces it and later pages
     * append, while nodeLiveData only gets the nodes of the latest page.
     */
    var nodeData: MutableList<BaseNode> = ArrayList()

    val nodeLiveData = MutableLiveData<List<BaseNode>>()
    /**
     * Holds the new folder's id after addFolder or addTeamFolder succeeds, and -1 when either of
     * them or addSubscriptionFolder fails. A successful "foldertype" setFolder also posts the
     * folder id here, so -1 is the only failure marker.
     */
    val createLiveDate = MutableLiveData<Int>()
    val folderLiveData = MutableLiveData<FolderBean>() //当前文件夹数据
    /**
     * Filled by getFolder only for page 0, and only with nodes whose parentId equals the requested
     * folder id, so deeper descendants in the response are left out.
     */
    var sonFolders: MutableList<InsideFolderBean> = ArrayList() //当前文件夹下的直接子文件夹
    val sonFolderLiveData = MutableLiveData<List<InsideFolderBean>>()

    /**
     * The same object as folderLiveData's value; it is replaced on every page-0 getFolder success.
     */
    var folderBean: FolderBean? = null //当前文件夹

    //我的空间内容(通过fid或root获取)------------------------------------------
    val rootFolderLiveData = MutableLiveData<FolderBean>()
    /**
     * Set to the fetched root in getRootFolder, or to the current folder itself when that folder
     * has no positive rootId.
     */
    var rootFolderBean: FolderBean? = null

    //Location 当前文件夹路径------------------------------------------
    var paths: MutableList<PathBean> = ArrayList()
    /**
     * Receives the paths list itself after getFolder or handlePathData rebuilds it. Entries run
     * from the root down to the current folder.
     */
    val pathLiveData = MutableLiveData<List<PathBean>>()

    //通用状态--------------------------------------------------------------
    val setState = MutableLiveData<Boolean>()
    /**
     * removeState and moveState only ever receive true, from operateFolder and operateTeamFolder.
     * A successful copy also reports through moveState.
     */
    val removeState = MutableLiveData<Boolean>()
    val moveState = MutableLiveData<Boolean>()

    //bean--------------------------------------------------------------
    val cardLiveData = MutableLiveData<CardBean>()
    var card: CardBean? = null //当前card
    /**
     * Built by getCard as one entry per card label followed by one extra entry with style 0, so it
     * is never empty after a successful load.
     */
    var cardLabels: MutableList<LabelStateBean> = ArrayList()
    val cardLabelsLiveData = MutableLiveData<List<LabelStateBean>>()
    /**
     * Set to true only when multipleChoice succeeds with type "remove".
     */
    val cardRemoveState = MutableLiveData<Boolean>()

    //评论内容--------------------------------------------------------------
    var commentData: MutableList<CommentBean> = ArrayList()
    /**
     * Can receive null when the response has no comment list, while commentData keeps its previous
     * contents.
     */
    val commentLiveData = MutableLiveData<List<CommentBean>>()
    val addCommentState = MutableLiveData<Boolean>()
    val deleteCommentState = MutableLiveData<Boolean>()

    //滤镜数据--------------------------------------------------------------
    var filterCards: MutableList<CardBean> = ArrayList()
    /**
     * Gets only the cards of the latest filter page, while filterCards holds every page since the
     * last page-0 load.
     */
    var filterCardsLiveData = MutableLiveData<List<CardBean>>()

    //积分兑换----------------------------------------------------------------
    val exchangeState = MutableLiveData<Boolean>()

    //分享码----------------------------------------------------------------
    val shareLiveData = MutableLiveData<String>()

    /**
     * 加载首页数据(顶级文件夹1、2、3...)
     */
    fun getMySpace(page: Int, type: String) {
        // Fetches 20 folders per page. Page 0 replaces spaceData with the response's own folder
        // list, and later pages append to it.
        viewModelScope.launch {
            when (val results = libRepository.getMySpace(page, 20, type, uid)) {
                is Results.Success -> {
                    val responseData: SpaceBean = results.data
                    val data = ArrayList<BaseNode>()
                    val folders: MutableList<FolderBean> = responseData.folders ?: ArrayList()
                    if (page == 0) spaceData = folders
                    else spaceData.addAll(folders)
                    // Each top-level folder becomes a FirstNode with an empty child list, so every
                    // node starts without children.
                    for (bean in folders) {
                        val childBaseNodes: List<BaseNode> = ArrayList()
                        val firstNode = FirstNode(childBaseNodes, bean)
                        data.add(firstNode)
                    }
                    if (page == 0) nodeData = data
                    else nodeData.addAll(data)
                    // Example: page 0 returns 20 folders and page 1 returns 5. After both loads
                    // nodeData has 25 nodes, but nodeLiveData holds only the 5 from page 1.
                    nodeLiveData.value = data
                }
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    /**
     * 获取MySpace
     */
    fun getMySpaceOnly(page: Int, type: String) {
        // Makes the same request and the same state updates as the two-argument getMySpace:
        // 20-item pages, a reset on page 0, appends afterwards, and only the new page goes to
        // nodeLiveData.
        viewModelScope.launch {
            when (val results = libRepository.getMySpace(page, 20, type, uid)) {
                is Results.Success -> {
                    val responseData: SpaceBean = results.data
                    val value = ArrayList<BaseNode>()
                    val folders: MutableList<FolderBean> = responseData.folders ?: ArrayList()
                    if (page == 0) spaceData = folders
                    else spaceData.addAll(folders)
                    for (bean in folders) {
                        val childBaseNodes: List<BaseNode> = ArrayList()
                        val firstNode = FirstNode(childBaseNodes, bean)
                        value.add(firstNode)
                    }
                    if (page == 0) nodeData = value
                    else nodeData.addAll(value)
                    nodeLiveData.value = value
                }
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    /**
     * 加载MySpace
     */
    fun getMySpace(page: Int, type: String, hide: Boolean) {
        // Makes the same request and the same state updates as the two-argument getMySpace.
        viewModelScope.launch {
            when (val results = libRepository.getMySpace(page, 20, type, uid)) {
                is Results.Success -> {
                    val responseData: SpaceBean = results.data
                    val value = ArrayList<BaseNode>()
                    val folders: MutableList<FolderBean> = responseData.folders ?: ArrayList()
                    if (page == 0) spaceData = folders
                    else spaceData.addAll(folders)
                    for (bean in folders) {
                        val childBaseNodes: List<BaseNode> = ArrayList()
                        val firstNode = FirstNode(childBaseNodes, bean)
                        value.add(firstNode)
                    }
                    if (page == 0) nodeData = value
                    else nodeData.addAll(value)
                    nodeLiveData.value = value
                }
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    /**
     * 增加文件夹
     * @param labels 文件夹的标签
     * @param layout 文件夹的默认视图
     * @param name 文件夹的名字
     * @param parentId 上级文件夹的ID
     * @param rootId 根文件夹ID
     * @param desc 文件夹描述
     */
    fun addFolder(
        labels: String,
        layout: String,
        name: String,
        parentId: Int,
        rootId: Int,
        desc: String
    ) {
        // Only the folderId of the returned FolderBean is used, and the rest of the response is
        // dropped. On failure -1 is posted before the error is handled.
        viewModelScope.launch {
            when (val results =
                libRepository.addFolder(labels, layout, name, parentId, rootId, uid, desc)) {
                is Results.Success -> {
                    val responseData: FolderBean = results.data
                    createLiveDate.value = responseData.folderId
                }
                is Results.Failure -> {
                    createLiveDate.value = -1
                    handleNetError(results)
                }
            }
        }
    }

    /**
     * 获取文件夹信息
     * 传入第一页时，才设置文件夹的相关信息
     * 后面页不做处理
     * @param isGetRoot 是否需要再次获取根文件夹数据
     */
    fun getFolder(folderId: Int, page: Int, isGetRoot: Boolean) {
        viewModelScope.launch {
            // Requests the folder with a page size of 20. The response carries both the folder's
            // own fields, such as name and rootId, and its nodes list.
            when (val results = libRepository.getFolder(folderId, page, 20, uid)) {
                is Results.Success -> {
                    val responseData: FolderBean = results.data
                    //第一页时，才设置文件夹信息
                    if (page == 0) {
                        folderBean = results.data
                        folderLiveData.value = folderBean
                        //层级数据(只有子文件夹添加)
                        var list: MutableList<InsideFolderBean> = ArrayList()
                        // A null nodes list leaves the list empty, so sonFolders ends up empty
                        // instead of keeping the previous folder's children.
                        responseData.nodes?.let { list = it }
                        sonFolders.clear()
                        for (bean in list) {
                            // Only direct children pass this check. Example: when folder 7 is
                            // requested and the nodes are 8 (parent 7) and 9 (parent 8), only 8 is
                            // kept.
                            if (bean.parentId == folderId) {
                                sonFolders.add(bean)
                            }
                        }
                        sonFolderLiveData.value = sonFolders
                        if (isGetRoot) {
                            // A null folderBean or a rootId of 0 or less counts as a top-level
                            // folder. In that case the path becomes just this folder and
                            // getRootFolder is not called.
                            val rootId: Int = folderBean?.rootId ?: 0
                            // Path building then runs in a separate coroutine, after
                            // folderLiveData and sonFolderLiveData have already been set.
                            if (rootId > 0) getRootFolder(folderId, rootId)
                            else {
                                //设置路径,只有顶级文件夹
                                rootFolderBean = folderBean
                                rootFolderLiveData.value = rootFolderBean
                                val bean =
                                    PathBean(folderId, 1, folderBean?.name, true)
                                // Clearing first keeps the path to exactly one entry, whatever the
                                // previous folder's path was.
                                paths.clear()
                                paths.add(bean)
                                pathLiveData.value = paths
                            }
                        }
                    }
                }
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    /**
     * Loads page 0 of the root folder and uses its nodes list to rebuild the path down to
     * folderId. The path holds more than the root only if folderId is among those nodes.
     */
    fun getRootFolder(folderId: Int, rootId: Int) {
        viewModelScope.launch {
            when (val results = libRepository.getFolder(rootId, 0, 20, uid)) {
                is Results.Success -> {
                    val responseData: FolderBean = results.data
                    rootFolderBean = responseData
                    rootFolderLiveData.value = rootFolderBean

                    // If the root response has no nodes, paths and pathLiveData keep their
                    // previous values and only rootFolderLiveData is updated.
                    responseData.nodes?.let {
                        //设置路径
                        paths.clear()
                        // The root entry carries the root's own folderId, which handlePathData
                        // uses as the stopping point when it climbs parentIds.
                        val rootBean = PathBean(
                            responseData.folderId, 1, responseData.name, false
                        )
                        handlePathData(folderId, rootBean, it)
                    }
                }
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    //处理路径上的子文件
    private suspend fun handlePathData(
        folderId: Int,
        rootBean: PathBean,
        nodes: List<InsideFolderBean>
    ) {
        // Runs inside getRootFolder's coroutine, so pathLiveData is assigned on viewModelScope's
        // main dispatcher. Any exception is caught and ignored, and pathLiveData is then not
        // updated.
        try {
            val rootFolderId: Int = rootBean.folderId
            //判断里面是否存在此folderId，不设置默认为顶点
            var isData = false
            // The whole list is scanned without a break. If folderId is not among the nodes, the
            // climb is skipped and only the root entry ends up in the path.
            for (son in nodes) {
                if (folderId == son.folderId) {
                    isData = true
                }
            }
            if (isData) {
                //子级以上 while(条件) 计算到顶
                var currentId: Int = folderId
                var isFor = true
                // The loop ends when some parentId equals the root's folderId, or after one pass
                // per node. One pass of
                // the for can climb several levels when nodes list a child before its parent.
                // Example: nodes A(parent root), B(parent A), folderId = B. The first pass skips
                // A, matches B and moves currentId to A. The second pass matches A, reaches the
                // root and stops. paths is then [A, B].
                var passes = 0
                while (isFor && passes++ < nodes.size) {     //从上面的子级开始，倒推到root,查找所有节点
                    for (bean in nodes) {
                        if (currentId == bean.folderId) {
                            // Each matched ancestor is inserted at the front, so entries run from
                            // the highest ancestor found down to folderId. The contains check uses
                            // PathBean's equals to skip an entry that is already present.
                            val path = PathBean(
                                bean.folderId, bean.name, false
                            )
                            //本地数据不存在才加入
                            if (!paths.contains(path)) paths.add(0, path)
                            currentId = bean.parentId

                            //判断是否已到顶端
                            if (rootFolderId == currentId) {
                                // Setting isFor to false is what stops the outer while, since
                                // break only leaves the inner for.
                                isFor = false
                                break
                            }
                        }
                    }
                }
            }
            // The root is inserted last at index 0, so it always heads the path, even when
            // folderId was not found among the nodes.
            paths.add(0, rootBean)

            //最后更新索引
            var index = 0
            val keyLast = paths.lastIndex
            // Gives every entry a 1-based location and marks the final one as last. Example: for
            // paths [root, A, B], the locations become 1, 2 and 3, and B gets isLast = true.
            for (path in paths) {
                path.location = ++index
                // index has already been incremented, so index - 1 is the entry's 0-based
                // position, which is compared with lastIndex.
                if (index - 1 == keyLast) path.isLast = true
            }
            pathLiveData.value = paths
        } catch (e: Exception) {
        }
    }

    /**
     * 编辑Folder的相关属性:
     *
     * layout 设置文件夹的默认视图
     * foldertype 设置为订阅文件夹，成功后通过createLiveDate通知
     */
    fun setFolder(folderId: Int, type: String, value: String) {
        // Every successful call sets setState to true. A "foldertype" call also posts folderId to
        // createLiveDate, which is how addSubscriptionFolder reports its finished folder.
        viewModelScope.launch {
            when (val results = libRepository.setFolder(folderId, type, uid, value)) {
                is Results.Success -> {
                    setState.value = true
                    if (type == "layout") {
                        setState.value = true
                    } else if (type == "foldertype") {
                        createLiveDate.value = folderId
                    }
                }
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    /**
     * 对文件夹进行相关操作(copy:复制文件夹、 move:移动文件夹、remove:删除文件夹）
     */
    fun operateFolder(
        folderId: Int,
        parentId: Int,
        rootId: Int,
        type: String,
        value: String
    ) {
        // The outcome is chosen from the type argument, not from the response. A type other than
        // remove, move or copy succeeds with no toast and no state change.
        viewModelScope.launch {
            when (val results =
                libRepository.operateFolder(folderId, parentId, rootId, type, uid, value)) {
                is Results.Success -> {
                    when (type) {
                        "remove" -> {
                            toastDataState.value = "删除成功！"
                            removeState.value = true
                        }
                        "move" -> {
                            toastDataState.value = "移动成功！"
                            moveState.value = true
                        }
                        "copy" -> {
                            toastDataState.value = "复制成功！"
                            // Copy reports through moveState as well, so one observer handles both
                            // move and copy results.
                            moveState.value = true
                        }
                    }
                }
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    /**
     * 获取文件信息
     */
    fun getCard(cardId: Int) {
        // Replaces card and rebuilds cardLabels from scratch. Example: labels ["a", "b"] give
        // three entries: two with style 1, state 0 and select true, then one with only style 0
        // set.
        viewModelScope.launch {
            when (val results = libRepository.getCard(cardId, uid)) {
                is Results.Success -> {
                    val responseData: CardBean = results.data
                    card = responseData
                    cardLiveData.value = card
                    cardLabels.clear()
                    // A null label list is treated as empty, which still leaves the trailing
                    // style-0 entry.
                    val labels: List<String> = responseData.labels ?: ArrayList()
                    if (labels.size != 0) {
                        for (label in labels) {
                            val labelStateBean = LabelStateBean()
                            labelStateBean.name = label
                            labelStateBean.style = 1
                            labelStateBean.state = 0
                            labelStateBean.select = true
                            cardLabels.add(labelStateBean)
                        }
                    }
                    // This entry is added whether or not the card has labels, and it is always
                    // last.
                    val labelState = LabelStateBean()
                    labelState.style = 0
                    cardLabels.add(labelState)
                    cardLabelsLiveData.value = cardLabels
                }
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    /**
     * 编辑文件的相关属性
     */
    fun setCard(cardId: Int, type: String, value: String) {
        viewModelScope.launch {
            // A success changes no field or LiveData. Only a failure has a visible effect, through
            // handleNetError.
            when (val results = libRepository.setCard(cardId, type, uid, value)) {
                is Results.Success -> {}
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    /**
     * 对文件进行多选操作，type为remove时删除成功后通知cardRemoveState
     */
    fun multipleChoice(folderId: Int, type: String, value: String) {
        viewModelScope.launch {
            when (val results = libRepository.multipleChoice(folderId, type, uid, value)) {
                is Results.Success -> {
                    // Any other type succeeds without a notification.
                    if (type == "remove") cardRemoveState.value = true
                }
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    fun fileHash(hash: String, type: String, value: String) {
        // Unlike most requests here, uid is not sent, and the success data is discarded.
        viewModelScope.launch {
            when (val results = libRepository.fileHash(hash, type, value)) {
                is Results.Success -> {}
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    fun addFiles(value: String) {
        viewModelScope.launch {
            // The response is ignored on success, and no list in this view model is reloaded.
            when (val results = libRepository.addFiles(uid, value)) {
                is Results.Success -> {}
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    fun getImages(type: Int, value: String) {
        viewModelScope.launch {
            // Success data is dropped, so nothing from this call reaches observers of this view
            // model.
            when (val results = libRepository.getImages(type, uid, value)) {
                is Results.Success -> {}
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    /**
     * 拉取评论列表
     */
    fun getComment(cardId: Int) {
        viewModelScope.launch {
            // Always sends type "get", an empty value and img, and replyUid 0, through the same
            // repository call that comment uses for add and delete.
            when (val results = libRepository.comment(cardId, "get", uid, "", "", 0)) {
                is Results.Success -> {
                    val responseData = results.data.comment
                    // commentData is replaced only when the list is non-null, but commentLiveData
                    // receives the value either way, null included.
                    responseData?.let {
                        commentData = it
                    }
                    commentLiveData.value = responseData
                }
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    /**
     * 发布/删除评论
     * @param type add、delete
     */
    fun comment(cardId: Int, type: String, value: String, img: String, replyUid: Int) {
        viewModelScope.launch {
            // Only "add" shows a toast. "delete" just sets deleteCommentState, and any other type
            // does nothing on success. The comment list is not fetched again here.
            when (val results = libRepository.comment(cardId, type, uid, value, img, replyUid)) {
                is Results.Success -> {
                    if (type == "add") {
                        toastDataState.value = "批注成功！"
                        addCommentState.value = true
                    } else if (type == "delete") deleteCommentState.value = true
                }
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    /**
     * 切换聚集
     */
    fun folderAggregate(folderId: Int, type: String) {
        viewModelScope.launch {
            // The new aggregate state is not stored, and only a failure is reported.
            when (val results = libRepository.folderAggregate(folderId, type, uid)) {
                is Results.Success -> {}
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    /**
     * 滤镜搜索文件
     */
    fun filter(page: Int, value: String, order: String, sort: String) {
        viewModelScope.launch {
            // Loads pages of 20 cards. Page 0 empties filterCards before adding, and later pages
            // append.
            when (val results = libRepository.filter(page, 20, uid, value, order, sort)) {
                is Results.Success -> {
                    val responseData: FilterDataBean = results.data
                    if (page == 0) filterCards.clear()
                    val filterList = ArrayList<CardBean>()
                    val files = responseData.files
                    if (files != null && files.size != 0) {
                        for (node in files) {
                            // Files without a source are skipped, and each kept card has its index
                            // set to -1. Example: page 0 returns three files, one with a null
                            // source, so filterCards and filterCardsLiveData both hold two cards.
                            node.source?.apply {
                                index = -1
                                filterList.add(this)
                            }
                        }
                    }
                    filterCards.addAll(filterList)
                    filterCardsLiveData.value = filterList
                }
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    /**
     * 获取不在文件夹中的文件
     */
    fun getNoFolderFiles(page: Int, pageSize: Int, type: String) {
        viewModelScope.launch {
            // Here the caller chooses pageSize, unlike the fixed 20 used by getMySpace, getFolder
            // and filter. The result is discarded.
            when (val results = libRepository.getNoFolderFiles(page, pageSize, type, uid)) {
                is Results.Success -> {}
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    fun createTraffic(value: String, traffic_size: String) {
        viewModelScope.launch {
            // Neither uid nor any state field is involved, and only failures are reported.
            when (val results = libRepository.createTraffic(value, traffic_size)) {
                is Results.Success -> {}
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    fun getRecyclerList(value: String) {
        viewModelScope.launch {
            // The returned list is not kept in any field.
            when (val results = libRepository.getRecyclerList(value)) {
                is Results.Success -> {}
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    /**
     * 分享文件
     */
    fun share(targetId: String, title: String, type: String, value: String) {
        viewModelScope.launch {
            // The result is discarded. shareLiveData is set only by shareSingleFile.
            when (val results = libRepository.share(targetId, title, type, uid, value)) {
                is Results.Success -> {}
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    /**
     * 文件夹的排序
     */
    fun folderSort(folderId: Int, order: String, page: Int, pageSize: Int, type: String) {
        // The sorted response is not stored, so no list in this view model is reordered.
        viewModelScope.launch {
            when (val results =
                libRepository.folderSort(folderId, order, page, pageSize, type, uid)) {
                is Results.Success -> {}
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    /**
     * 兑换码兑换
     */
    fun exchange(value: String) {
        // Failures skip handleNetError and are mapped to messages here by error type.
        viewModelScope.launch {
            when (val results = libRepository.exchange(uid, value)) {
                is Results.Success -> exchangeState.value = true
                is Results.Failure -> {
                    val error = results.error
                    //判断失败码类型
                    if (error is NetException.Api) {
                        val code: Int = error.code
                        // Only API code 30005 produces a message, and any other API error code
                        // ends with no toast. This uses postValue, which delivers later on the
                        // main thread, while the other branches set value at once.
                        if (code == 30005) toastDataState.postValue("该兑换码已被兑换！")
                    } else if (error is NetException.Http) {
                        val code: Int = error.code
                        //网络不可用
                        if (!NetworkUtil.isNetworkAvailable(appContext)) toastDataState.value =
                            "当前网络不可用，请检查您的网络！"
                        else toastDataState.value = results.error.message
                    } else if (error is NetException.Other) {
                        toastDataState.value = results.error.message
                    }
                }
            }
        }
    }

    /**
     * 拉取头部的所有文件标签
     */
    fun discoveryLabels() {
        viewModelScope.launch {
            // The label list is not stored, and only a failure is reported.
            when (val results = libRepository.discoveryLabels(uid)) {
                is Results.Success -> {}
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    fun discoveryFromSearch(label: String, latest: String, pageSize: Int) {
        viewModelScope.launch {
            // Sends no uid, and the search result is discarded.
            when (val results = libRepository.discoveryFromSearch(label, latest, pageSize)) {
                is Results.Success -> {}
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    /**
     * 增加众筹类型的文件夹
     */
    fun addTeamFolder(
        cover: String,
        labels: String,
        layout: String,
        name: String,
        parentId: Int,
        rootId: Int,
        desc: String
    ) {
        // Reports like addFolder, posting the new folderId or -1 to createLiveDate, and also sends
        // a cover.
        viewModelScope.launch {
            when (val results = libRepository.addTeamFolder(
                cover, labels, layout, name, parentId, rootId, uid, desc
            )) {
                is Results.Success -> {
                    createLiveDate.value = results.data.folderId
                }
                is Results.Failure -> {
                    createLiveDate.value = -1
                    handleNetError(results)
                }
            }
        }
    }

    /**
     * 删除或移动众筹类型的文件夹
     */
    fun operateTeamFolder(
        folderId: Int,
        parentId: Int,
        rootId: Int,
        type: String,
        value: String
    ) {
        viewModelScope.launch {
            // Only "remove" and "move" are handled on success. Unlike operateFolder there is no
            // copy case, so any other type gets no toast or state change.
            when (val results =
                libRepository.operateTeamFolder(folderId, parentId, rootId, type, uid, value)) {
                is Results.Success -> {
                    if (type == "remove") {
                        toastDataState.value = "删除成功！"
                        removeState.value = true
                    } else if (type == "move") {
                        toastDataState.value = "移动成功！"
                        moveState.value = true
                    }
                }
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    /**
     * 增加众筹文件
     */
    fun addTeamFiles(value: String) {
        viewModelScope.launch {
            // Success data is dropped, and only a failure is reported.
            when (val results = libRepository.addTeamFiles(uid, value)) {
                is Results.Success -> {}
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    /**
     * 众筹：邀请码相关
     */
    fun invitedCode(folderId: Int, type: String, value: String) {
        viewModelScope.launch {
            // Calls invitedTeamFolder in the repository. Success data is not kept.
            when (val results = libRepository.invitedTeamFolder(folderId, type, uid, value)) {
                is Results.Success -> {}
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    /**
     * 众筹成员相关
     */
    fun teamMember(folderId: Int, type: String, value: String) {
        viewModelScope.launch {
            // The member result is not stored, and only a failure is reported.
            when (val results = libRepository.teamMember(folderId, type, uid, value)) {
                is Results.Success -> {}
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    /**
     * 获取不在文件夹中的文件的前3个封面，存入GlobalData
     */
    private fun getExtraFilesCover() {
        viewModelScope.launch {
            // Asks the filter request for page 0 with 20 items, using a JSON value whose folderId
            // is -1, and passes "desc" as order and "created_at" as sort.
            val jsonObject = JSONObject()
            jsonObject.put("folderId", -1)
            val content = jsonObject.toString()
            when (val results = libRepository.filter(0, 20, uid, content, "desc", "created_at")) {
                is Results.Success -> {
                    val responseData: FilterDataBean = results.data
                    val files = responseData.files
                    // With no files the coroutine returns early, and GlobalData.extraCover keeps
                    // its previous value.
                    if (files == null || files.size == 0) return@launch
                    var newList = files
                    //取前3
                    if (files.size > 3) newList = files.subList(0, 3)
                    var covers = ""
                    for (node in newList) {
                        // Example: icons x, y and z build ",x,y,z", and substring(1) drops the
                        // leading comma to give "x,y,z". A file without a source adds nothing.
                        node.source?.let { covers = "$covers,${it.icon}" }
                    }
                    //去掉逗号
                    covers = covers.substring(1)
                    Timber.i("-------covers=$covers")
                    GlobalData.extraCover = covers
                }
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    /**
     * 获取聚集状态
     */
    fun getFolderStats(folderId: Int, type: String) {
        viewModelScope.launch {
            // The stats are not stored, and only a failure is reported.
            when (val results = libRepository.folderStats(folderId, type, uid)) {
                is Results.Success -> {}
                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    /**
     * 增加订阅文件夹
     */
    fun addSubscriptionFolder(
        labels: String,
        layout: String,
        name: String,
        parentId: Int,
        rootId: Int,
        desc: String,
        price: String
    ) {
        viewModelScope.launch {
            // Creates the folder with the plain addFolder request, then calls setFolder with
            // "foldertype" and the price. createLiveDate gets the folder id only after that second
            // request succeeds, and if it fails nothing here sets createLiveDate.
            when (val results =
                libRepository.addFolder(labels, layout, name, parentId, rootId, uid, desc)) {
                is Results.Success -> {
                    val responseData: FolderBean = results.data
                    //添加价格
                    setFolder(responseData.folderId, "foldertype", price)
                }
                is Results.Failure -> {
                    createLiveDate.value = -1
                    handleNetError(results)
                }
            }
        }
    }

    /**
     * 通过单文件获得分享码
     */
    fun shareSingleFile(folderId:String,cardId:String) {
        viewModelScope.launch {
            val json= JSONObject()
            json.put("folderId",folderId.toString())
            json.put("cardId",cardId.toString())
            Timber.i("----json=----"+json)
            // Sends GlobalData.uid instead of uid, with both ids as strings under the keys
            // folderId and cardId. On success the returned shardId is published through
            // shareLiveData.
            when(val result= libRepository.shareFiles(GlobalData.uid,json.toString())){
                is Results.Success->{
                    //分享成功，发布分享id
                    shareLiveData.value=result.data.shardId
                }
                is Results.Failure->{
                    // Failures post the error's message to toastDataState instead of going through
                    // handleNetError.
                    toastDataState.postValue(result.error.message)
                }
            }
        }

    }
}
