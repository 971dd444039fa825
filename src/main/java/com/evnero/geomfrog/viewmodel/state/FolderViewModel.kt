package com.evnero.geomfrog.viewmodel.state

import android.media.MediaScannerConnection
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.downloadManager
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.constants.Constants
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.FilterDataFolderBean
import com.evnero.geomfrog.model.bean.FilterFormatBean
import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.model.bean.InsideFolderBean
import com.evnero.geomfrog.model.bean.LabelStateBean
import com.evnero.geomfrog.model.bean.PathBean
import com.evnero.geomfrog.model.bean.TrafficFileBean
import com.evnero.geomfrog.model.bean.WSFolderBean
import com.evnero.geomfrog.model.db.DBManager
import com.evnero.geomfrog.model.event.RefreshFolderEvent
import com.evnero.geomfrog.model.event.RefreshLibEvent
import com.evnero.geomfrog.model.event.RefreshWSCountEvent
import com.evnero.geomfrog.model.repository.LibRepository
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.zhangke.websocket.WebSocketHandler
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class FolderViewModel : CommonViewModel() {

    internal val libRepository: LibRepository by lazy { LibRepository() }
    private val dbManger: DBManager by lazy { DBManager() }

    var folderBean: FolderBean? = null
    var formatList: List<FilterFormatBean>? = null
    var rootFolderBean: FolderBean? = null

    //创建文件夹
    val createLiveDate = MutableLiveData<Int>()

    //展示数据folder
    val folderLiveData = MutableLiveData<FolderBean>()

    //展示数据folder的子文件夹
    var sonFolders: MutableList<InsideFolderBean> = mutableListOf()
    var sonIsLoaded = false
    val sonFolderLiveData = MutableLiveData<List<InsideFolderBean>>()

    //根文件夹
    val rootFolderLiveData = MutableLiveData<FolderBean>()

    //路径List
    var paths: MutableList<PathBean> = mutableListOf()
    val pathLiveData = MutableLiveData<List<PathBean>>()

    val setState = MutableLiveData<Boolean>()
    val removeState = MutableLiveData<Int>()
    val moveState = MutableLiveData<Boolean>()
    val copyState = MutableLiveData<Boolean>()

    var card: CardBean? = null
    val cardLiveData = MutableLiveData<CardBean>()
    //label
    var cardLabels: MutableList<LabelStateBean> = mutableListOf()
    val cardLabelsLiveData = MutableLiveData<List<LabelStateBean>>()

    val cardRemoveState = MutableLiveData<Boolean>()
    val cardMoveState = MutableLiveData<Boolean>()

    val shareLiveData = MutableLiveData<String>()


    /**
     * 新建文件夹
     * @param labels 标签
     * @param layout 布局
     * @param name 名称
     * @param parentId 要创建的文件夹的父文件夹id
     * @param rootId 根节点id
     * @param desc 描述
     */

    fun addFolder(
        labels: String,
        layout: String,
        name: String,
        parentId: Int,
        rootId: Int,
        desc: String
    ) {
        viewModelScope.launch {
            when (val results =
                libRepository.addFolder(labels, layout, name, parentId, rootId, uid, desc)) {
                is Results.Success -> {
                    // Observers get the new folder id on success and -1 on failure.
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
     * 获取文件夹内容
     * @param folderId 文件夹ID
     * @param page 页码,0为第一次加载
     * @param isGetRoot 是否同时获取根文件夹和路径
     */
    fun getFolder(folderId: Int, page: Int, isGetRoot: Boolean) {
        viewModelScope.launch {
            when (val results = libRepository.getFolder(folderId, page, 20, uid)) {
                is Results.Success -> {
                    // Only the first page is handled here. Results for later pages are dropped
                    // without updating any state.
                    if (page == 0) {
                        folderBean = results.data
                        folderLiveData.value = results.data

                        //可能为null
                        val nodes = results.data.nodes
                        sonFolders.clear()

                        nodes?.forEach {
                            // nodes can contain deeper descendants, so only direct children, those
                            // whose parentId is this folder, are kept.
                            if (it.parentId==folderId) sonFolders.add(it)
                        }
                        sonFolders.sort()

                        sonIsLoaded = true
                        // The LiveData is given the sonFolders instance itself, so the clear() on
                        // the next load also changes the list observers already hold.
                        sonFolderLiveData.value = sonFolders

                        if (isGetRoot) {
                            val rootId = folderBean?.rootId ?: 0
                            // rootId > 0 means the folder sits inside a root, so the root is
                            // fetched to build the path. Otherwise this folder is its own root and
                            // the path is a single entry already flagged last.
                            if (rootId > 0) {
                                getRootFolder(folderId, rootId)
                            } else {
                                rootFolderBean = folderBean
                                rootFolderLiveData.value = folderBean

                                val pathBean = PathBean(folderId, 1, folderBean?.name, true)
                                paths.clear()
                                paths.add(pathBean)

                                pathLiveData.value = paths
                            }
                        }

                        // The one second wait runs inside viewModelScope, so the message clearing
                        // is cancelled with the rest if the ViewModel is cleared during the wait.
                        delay(1000)
                        sendWSMessage(folderId, results.data.rootId)

                    }
                }
                is Results.Failure -> handleNetError(results)
            }
        }
    }

    fun getRootFolder(folderId: Int, rootId: Int) {
        viewModelScope.launch {
            // Loads page 0 of the root only to get its name and node tree for the path.
            when (val results = libRepository.getFolder(rootId, 0, 20, uid)) {
                is Results.Success -> {
                    rootFolderBean = results.data
                    rootFolderLiveData.value = results.data

                    val nodes = results.data.nodes
                    // When the root has no nodes, paths and pathLiveData keep their previous
                    // values.
                    if (nodes != null) {
                        paths.clear()

                        val pathBean = PathBean(results.data.folderId, 1, results.data.name, false)
                        handlePathData(folderId, pathBean, nodes)
                    }
                }
                is Results.Failure -> handleNetError(results)
            }
        }
    }

    /**
     * Clears unread markers for folder id. It sends one delmessage per stored message id, then
     * lowers the unread count of the folder and of rootId by the folder's card count.
     */
    fun sendWSMessage(id:Int,rootId:Int){
        val manger = WebSocketHandler.getDefault()

        if (GlobalData.wsResults.containsKey(id)){
            val wsFolderBean: WSFolderBean = GlobalData.wsResults[id]?: WSFolderBean()
            wsFolderBean.messageIds?.let {
                // Nothing is sent or recounted when the folder has no stored message ids.
                if(it.size>0){
                    it.forEach{
                        manger.send(
                            "{\"type\": \"delmessage\",\"value\": \"${it}\"}"
                        )
                    }

                    //删完所有标记卡片
                    wsFolderBean.allIds = mutableListOf()
                    //未读数
                    wsFolderBean.num = wsFolderBean.num-wsFolderBean.cards.size

                    //RootFolder
                    GlobalData.wsResults[rootId]?.also {
                        // This must run before setCards(empty) below, because it subtracts
                        // cards.size. Reset first, it would subtract 0.
                        it.num = it.num-wsFolderBean.cards.size
                    }
                    wsFolderBean.cards = mutableListOf()
                    EventBus.getDefault().post(RefreshWSCountEvent(true))
                }
            }
        }
    }


    //从当前文件夹逐级向上找到根文件夹，生成路径列表
    private suspend fun handlePathData(
        folderId: Int,
        rootBean: PathBean,
        nodes: List<InsideFolderBean>
    ) {
        // Builds the breadcrumb from the current folder up to the root. Starting at folderId, it
        // repeatedly finds the node with id x, prepends it and moves x to its parentId, until x
        // equals the root's id. Nodes come from the root folder's response. Example: root 1, nodes
        // {5→parent 3, 3→parent 1}, folderId 5 gives [5], then [3,5], then stops at 1.
        try {
            var isSameFolder = false
            var x = folderId
            val last = rootBean.folderId
            nodes.forEach {
                if (x == it.folderId) isSameFolder = true
            }
            // If folderId is not among the nodes, no walk happens and the path holds only the root
            // entry.
            if (isSameFolder) {
                var pathBean: PathBean
                label@ while (true) {
                    // The for loop may pass several nodes in one sweep. The while loop restarts
                    // the scan, so nodes listed before their child are still found on a later
                    // pass.
                    for (insideFolderBean in nodes) {
                        if (x == insideFolderBean.folderId) {
                            pathBean =
                                PathBean(insideFolderBean.folderId, insideFolderBean.name, false)
                            // Entries already present by PathBean equality are not prepended
                            // twice.
                            if (!paths.contains(pathBean)) {
                                paths.add(0, pathBean)
                            }
                            x = insideFolderBean.parentId
                            if (last == x) break@label
                        }
                    }
                }

            }
            // The root goes in front last, so the finished list reads root first and current
            // folder last. In the example that is [1,3,5].
            paths.add(0, rootBean)

            // Locations are 1-based, because ++i runs before use. l is taken after the root was
            // added, so i == l + 1 marks only the final entry as last. In the example, locations
            // are 1,2,3 and 5 is flagged last.
            var i = 0
            val l = paths.lastIndex
            paths.forEach {
                it.location = ++i
                if (i == l + 1) {
                    it.isLast = true
                }
            }
            pathLiveData.value = paths
        } catch (e: Exception) {
            e.stackTrace
        }

    }

    /**
     * 设置文件夹
     * @param type 类型 lock foldertype layout 等
     */
    fun setFolder(folderId: Int, type: String, value: String) {
        viewModelScope.launch {
            when (val results = libRepository.setFolder(folderId, type, uid, value)) {
                is Results.Success -> {
                    setState.value = true
                    when (type) {
                        "lock" -> {
                            //refreshFolder
                            EventBus.getDefault().post(RefreshFolderEvent(true))
                        }
                        "foldertype" -> {
                            EventBus.getDefault().post(RefreshFolderEvent(true))
                            EventBus.getDefault().post(RefreshLibEvent(true))
                            toastDataState.value = "升级成功！"
                        }
                        "layout" -> {
                            setState.value = true
                        }
                    }
                }
                is Results.Failure -> handleNetError(results)
            }
        }
    }


    /**
     * 操作文件夹
     * @param folderId 文件id
     * @param parentId 父文件id
     * @param rootId 根文件id
     * @param type 操作类型 remove 删除文件夹  copy 复制文件夹  move 移动文件夹
     * @param value 目标文件夹id
     */
    fun operateFolder(folderId: Int, parentId: Int, rootId: Int, type: String, value: String) {
        viewModelScope.launch {
            when (val results =
                libRepository.operateFolder(folderId, parentId, rootId, type, uid, value)) {
                is Results.Success -> {
                    when (type) {
                        "remove" -> {
                            EventBus.getDefault().post(RefreshLibEvent(true))
                            toastDataState.value = "删除成功！"
                            // Carries the removed folder's id rather than a flag, so the view can
                            // tell which entry to drop.
                            removeState.value = folderId
                        }
                        "copy" -> {
                            EventBus.getDefault().post(RefreshLibEvent(true))
                            copyState.value = true
                        }
                        "move" -> {
                            EventBus.getDefault().post(RefreshLibEvent(true))
                            toastDataState.value = "移动成功！"
                            moveState.value = true
                        }
                    }
                }
                is Results.Failure -> handleNetError(results)
            }
        }
    }

    /**
     * 获取卡片
     * @param cardId cardId
     */
    fun getCard(cardId: Int) {
        viewModelScope.launch {
            when (val results = libRepository.getCard(cardId, uid)) {
                is Results.Success -> {
                    card = results.data
                    cardLiveData.value = card

                    cardLabels.clear()
                    // A null label list is treated as empty.
                    val labels: List<String> = results.data.labels ?: mutableListOf()

                    if (labels.size != 0) {
                        labels.forEach{
                            val labelBean = LabelStateBean()
                            labelBean.name = it
                            labelBean.style = 1
                            labelBean.state = 0
                            labelBean.select = true
                            cardLabels.add(labelBean)
                        }

                    }
                    // A style-0 entry is always appended after the real labels. The list therefore
                    // holds labels + 1 items and is never empty; two labels give three entries.
                    val labelBean = LabelStateBean()
                    labelBean.style = 0
                    cardLabels.add(labelBean)
                    cardLabelsLiveData.value = cardLabels
                }
                is Results.Failure -> handleNetError(results)
            }
        }
    }

    /**
     * 设置卡片
     * @param cardId id
     * @param type 类型
     * @param value 值
     */
    fun setCard(cardId: Int, type: String, value: String) {
        viewModelScope.launch {
            // Only failures are reported; a successful response changes no state.
            when (val results = libRepository.setCard(cardId, type, uid, value)) {
                is Results.Success -> {}
                is Results.Failure -> handleNetError(results)
            }
        }
    }



    /**
     * 批量操作
     * @param folderId id
     * @param type 类型
     * @param value 值
     */
    fun multipleChoice(folderId: Int, type: String, value: String) {
        viewModelScope.launch {
            when (val results = libRepository.multipleChoice(folderId, type, uid, value)) {
                is Results.Success -> {
                    Timber.i("---------------multipleChoice")
                    when (type) {
                        "remove" -> {
                            toastDataState.value = "删除成功！"
                            cardRemoveState.value = true
                        }
                        "move" -> {
                            toastDataState.value = "移动成功！"
                            cardMoveState.value = true
                        }
                    }
                }
                is Results.Failure -> handleNetError(results)
            }
        }
    }

    /**
     * 文件hash操作
     * @param hash hash
     * @param type 类型
     * @param value 值
     */
    fun fileHash(hash: String, type: String, value: String) {
        viewModelScope.launch {
            when (val results = libRepository.fileHash(hash, type, value)) {
                is Results.Success -> {

                }
                is Results.Failure -> handleNetError(results)
            }
        }
    }


    /**
     * 上传FILE
     * @param value 上传内容
     */
    fun addFiles(value: String) {
        viewModelScope.launch {
            when (val results = libRepository.addFiles(uid, value)) {
                is Results.Success -> {
                }
                is Results.Failure -> handleNetError(results)
            }
        }
    }

    /**
     * 文件夹聚合
     * @param folderId id
     * @param type 类型
     */
    fun folderAggregate(folderId: Int, type: String) {
        viewModelScope.launch {
            when (val results = libRepository.folderAggregate(folderId, type, uid)) {
                is Results.Success -> {

                }
                is Results.Failure -> handleNetError(results)
            }
        }
    }

    /**
     * 创建流量记录
     * @param value 值
     * @param traffic_size 流量大小
     */
    fun createTraffic(value: String, traffic_size: String) {
        viewModelScope.launch {
            when (val results = libRepository.createTraffic(value, traffic_size)) {
                is Results.Success -> {

                }
                is Results.Failure -> handleNetError(results)
            }
        }
    }

    /**
     * 分享
     * @param targetId 目标id
     * @param title 标题
     * @param type 类型
     * @param value 值
     */
    fun share(targetId: String, title: String, type: String, value: String) {
        viewModelScope.launch {
            when (val results = libRepository.share(targetId, title, type, uid, value)) {
                is Results.Success -> {
                    toastDataState.value = "分享成功！"
                }
                is Results.Failure -> handleNetError(results)
            }
        }
    }



    /**
     * 添加兑换码
     * @param folderId
     * @param count 数量
     */
    fun addGiftCode(folderId: Int,count:Int) {
        viewModelScope.launch {
            when (val results = libRepository.addGiftCode("0", count,"$folderId")) {
                is Results.Success -> {
                    val codes = results.data
                    val sb = StringBuilder()
                    // Codes are written one per line with a trailing newline, so codes A and B
                    // become "A\nB\n".
                    codes.forEach{
                        sb.append(it.code_Number)
                        sb.append('\n')
                    }
                    val str = sb.toString()
                    val time = TimeUtils.getNowString()
                    //写入
                    val downloadPath = Constants.DOWNLOAD_PATH
                    val filePath =
                        "$downloadPath/${folderBean?.name}_兑换码_$time.txt"
                    // The file is created, or kept if it already exists, before writing.
                    FileUtils.createOrExistsFile(filePath)
                    FileIOUtils.writeFileFromString(filePath, str)

                    toastDataState.value = "兑换码已生成在手机Download/GeomForg文件夹中"
                    // Asks the media scanner to index the new file so it becomes visible outside
                    // the app without waiting for a rescan.
                    updatePhotoMedia(File(filePath))

                }
                is Results.Failure -> handleNetError(results)
            }
        }
    }

    private fun updatePhotoMedia(file: File) {
        // Scan errors are only printed. The file stays written and the toast has already been
        // shown.
        try {
            MediaScannerConnection.scanFile(
                MyApp.instance.applicationContext,
                arrayOf(file.absolutePath), null,
                MediaScannerConnection.OnScanCompletedListener { _, _ -> }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun shareFiles(folderList:List<InsideFolderBean>,cardList:List<CardBean>){
        viewModelScope.launch {
            shareFilesOfFolders(folderList.toMutableList(),cardList.toMutableList(),this@FolderViewModel)
        }
    }

    fun shareFiles2(folderList:List<FolderBean>,cardList:List<CardBean>){
        viewModelScope.launch {
            shareFilesOfFolderBeans(folderList.toMutableList(),cardList.toMutableList(),this@FolderViewModel)
        }
    }

    fun shareSingleFile(folderId:String,cardId:String){
        viewModelScope.launch {
            shareSingleFile(folderId,cardId,this@FolderViewModel)
        }
    }

    fun getFolderAggregate(folderId: Int, type: String) {
        viewModelScope.launch {
            when (val results = libRepository.folderAggregate(folderId, type, GlobalData.uid)) {
                is Results.Success -> {
                    if (type == "documenttype") {
                        // The result is kept only for "documenttype", where the data is read as a
                        // list of FilterFormatBean. Other types discard the response.
                        formatList = results.data
                    }
                }
                is Results.Failure -> handleNetError(results)
            }
        }
    }

    fun searchFolder(page: Int, value: String, order: String, sort: String, folderId: Int) {
        viewModelScope.launch {
            when (val results = libRepository.filter2InSearchFolder(
                page, 1000, GlobalData.uid, value, order, sort, "folder"
            )) {
                is Results.Success -> {
                    if (page == 0) {
                        // Page 0 starts a fresh accumulation. Later pages append to sonFolders.
                        sonFolders.clear()
                    }
                    val list: MutableList<InsideFolderBean> = mutableListOf()
                    val folders: List<FilterDataFolderBean>? = results.data.folders
                    if (folders != null && folders.size != 0) {
                        for (bean in folders) {
                            val source = bean.source
                            //只保留当前文件夹下的文件夹
                            if (source != null && (folderId == source.rootId || folderId == source.parentId)) {
                                val insideFolderBean = InsideFolderBean()
                                insideFolderBean.folderId = source.folderId
                                insideFolderBean.name = source.name
                                insideFolderBean.rootId = source.rootId
                                insideFolderBean.parentId = source.parentId
                                insideFolderBean.cover = source.cover
                                insideFolderBean.created_at = source.created_at
                                insideFolderBean.updated_at = source.updated_at
                                list.add(insideFolderBean)
                            }
                        }
                    } else {
                        sonIsLoaded = true
                        sonFolderLiveData.value = mutableListOf()
                    }
                    sonFolders.addAll(list)
                    sonIsLoaded = true
                    // Observers get only this page's matches, while sonFolders holds every page
                    // loaded so far.
                    sonFolderLiveData.value = list
                }
                is Results.Failure -> {
                    // Marked as loaded even on failure, so the view stops waiting and shows an
                    // empty list.
                    sonIsLoaded = true
                    sonFolderLiveData.value = mutableListOf()
                    handleNetError(results)
                }
            }
        }
    }

    fun downloadFiles(list: List<CardBean>) {
        viewModelScope.launch {
            // popupToastState is set before any work, and nothing here resets it.
            popupToastState.value = true

            list.forEach{
                val source = it.source?:""
                // Cards with no source are fetched again, one request at a time, to get their
                // download URL. Sources starting with "http" are queued as they are. Any other
                // non-empty source is skipped.
                if (TextUtils.isEmpty(source)){
                    // On a failed fetch this returns a blank CardBean, which has no source and is
                    // skipped.
                    val card = getCardForDownload(it.cardId)
                    if (TextUtils.isEmpty(card.source)) return@forEach

                    val traffic = TrafficFileBean()
                    traffic.setUid(GlobalData.uid)
                    traffic.setName(card.name)
                    traffic.setUrl(card.source)
                    traffic.setHashCode(card.hash)
                    traffic.setCardId(card.cardId)
                    traffic.setState(0)
                    traffic.setType(1)
                    traffic.setIcon(card.icon)
                    traffic.setFormat(card.documenttype)
                    // Math.random() is in [0,1), so this lies in [100,1000) and toInt() gives a
                    // three-digit number. The index is the current millis with those three digits
                    // appended, for example 1234567890123 and 457 give "1234567890123457".
                    val random = (Math.random() * 9 + 1) * 100
                    traffic.setIndex("${System.currentTimeMillis()}" +
                            "${random.toInt()}")
                    dbManger.insertTrafficFileBean(traffic)
                }else if (source.startsWith("http")){
                    val traffic = TrafficFileBean()
                    traffic.setUid(GlobalData.uid)
                    traffic.setName(it.name)
                    traffic.setUrl(it.source)
                    traffic.setHashCode(it.hash)
                    traffic.setCardId(it.cardId)
                    traffic.setState(0)
                    traffic.setType(1)
                    traffic.setIcon(it.icon)
                    traffic.setFormat(it.documenttype)
                    val random = (Math.random() * 9 + 1) * 100
                    traffic.setIndex("${System.currentTimeMillis()}" +
                            "${random.toInt()}")
                    dbManger.insertTrafficFileBean(traffic)
                }
            }

            // Starts downloading only after every selected card has been queued in the database.
            downloadManager.startDownload()
        }
    }
    
    /**
     * Never reports a network failure through its return value. On failure it calls handleNetError
     * and returns a fresh CardBean.
     */
    suspend fun getCardForDownload(cardId:Int):CardBean{
        var card = CardBean()
        when (val results = libRepository.getCard(cardId, uid)) {
            is Results.Success -> {
                card = results.data
            }
            is Results.Failure -> {
                handleNetError(results)
            }
        }

        return card
    }

    fun addFiles(folderId:Int,list: List<CardBean>,isTeam:Boolean){
        viewModelScope.launch {
            addFilesTo(folderId,list,this@FolderViewModel,isTeam)
        }

    }

}
