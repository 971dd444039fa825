/*
 * Manages the labels of one card or folder alongside the user's own label list, keeping the two in
 * step for the view. getCard or getFolder fills data from the server and appends a style-0 entry
 * at the end, and getMyLabels fills labels. Each edit changes data locally, sends both lists to
 * the view, then sends an add or delete for the card or folder that type selects. Call setType,
 * setCardId and setFolderId first, since requests read those fields when they are sent.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.bean.SignBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.card.CardModel
import com.evnero.geomfrog.data.model.folder.FolderModel
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.folder.contract.ILabelManagerContract

class LabelManagerPresenter : MyPresenter<ILabelManagerContract.View>(), ILabelManagerContract.Presenter{
    /**
     * Created in start; until then the ?. calls in this class send no request and do nothing.
     */
    private var cardModel : CardModel? = null
    private var userModel : UserModel? = null
    private var newFolderModel : NewFolderModel? = null
    private var folderModel : FolderModel? = null
    private var folderId = 0
    private var cardId = 0
    /**
     * Labels of the current card or folder in display order, ending with the style-0 entry once
     * loaded; itemClick raises an entry's state from 0 to 1 on a first click.
     */
    private var data : MutableList<SignBean> = ArrayList()
    private var labels: MutableList<SignBean> = ArrayList()  //我的标签
    //0:卡片，1：文件夹
    private var type = 0

    override fun start() {
        super.start()
        newFolderModel = NewFolderModel()
        userModel = UserModel()
        cardModel = CardModel()
        folderModel = FolderModel()
    }

    override fun getCard() {
        // Cleared before the request, so a null result leaves data empty and the view is not
        // updated.
        data.clear()
        newFolderModel?.getCard(getUid(), cardId, folderId,object :OnResultLisenter<CardBean> {
            override fun success(t: CardBean?) {
                if (null == t) return
                val lables = t.labels
                if (!lables.isNullOrEmpty()){
                    for (l in lables){
                        val label = SignBean()
                        label.name = l
                        // Style 1 marks a real label; the one style-0 entry is added after the
                        // loop even when there are no labels, giving [+] alone.
                        label.style = 1
                        label.state = 0
                        data.add(label)
                    }
                }
                val label = SignBean()
                label.style = 0
                data.add(label)
                mView?.setLabels(data)
                updateLabelsState()
            }
            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    override fun getFolder() {
        data.clear()
        newFolderModel?.getFolder(getUid(), 0, folderId,false ,"",object :OnResultLisenter<FolderBean> {
            override fun success(t: FolderBean?) {
                if (null == t) return
                val lables = t.labels
                if (!lables.isNullOrEmpty()){
                    for (l in lables){
                        val label = SignBean()
                        label.name = l
                        label.style = 1
                        label.state = 0
                        data.add(label)
                    }
                }
                val label = SignBean()
                label.style = 0
                data.add(label)
                mView?.setLabels(data)
                updateLabelsState()
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    //获取我的标签
    override fun getMyLabels() {
        userModel?.getMyLabels(getUid(), object :OnResultLisenter<List<String>> {
            override fun success(t: List<String>?) {
                // A null result keeps the previous labels, and an error is ignored without a
                // toast.
                if (null == t) return
                labels.clear()
                if (t.isNotEmpty()){
                    for (l in t){
                        val label = SignBean()
                        label.name = l
                        label.state = 0
                        labels.add(label)
                    }
                }
                mView?.setMyLabels(labels)
                updateLabelsState()
            }

            override fun error(code: Int, msg: String?) {
            }
        })
    }

    override fun saveLabel(content: String) {
        val label = SignBean()
        label.name = content
        label.style = 1
        label.state = 0
        // The duplicate check relies on SignBean's equals; on a match nothing changes locally and
        // no request is sent.
        if (data.contains(label))
            return
        // data ends with the style-0 entry once getCard or getFolder has loaded. For example,
        // adding C to [A, B, +] gives [A, B, C, +].
        if (data.isNotEmpty()) data.removeAt(data.size - 1)
        data.add(label)
        val label1 = SignBean()
        label1.style = 0
        data.add(label1)
        mView?.setLabels(data)
        updateLabelsState()
        //更新
        if (type == 0)
            setCardLabel("add",content)
        else
            setFolderLabel("add",content)
    }

    /**
     * Position indexes labels, not data: the chosen label is removed from data if present,
     * otherwise appended just before the style-0 entry, and the matching delete or add is sent.
     */
    override fun addOrDeleteLabel(position: Int) {
        val label = labels[position]
        if (data.contains(label)){
            data.remove(label)
            if (type == 0)
                setCardLabel("delete",label.name.toString())
            else
                setFolderLabel("delete",label.name.toString())
        }
        else{
            val label1 = SignBean()
            label1.name = label.name
            label1.state = 0
            label1.style = 1
            if (data.isNotEmpty()) data.removeAt(data.size - 1)
            data.add(label1)
            val label2 = SignBean()
            label2.style = 0
            data.add(label2)
            if (type == 0)
                setCardLabel("add",label.name.toString())
            else
                setFolderLabel("add",label.name.toString())
        }
        mView?.setLabels(data)
        updateLabelsState()
    }

    /**
     * Removal takes two clicks: the first sets state 1 and only redraws, and a click on an entry
     * already at state 1 removes it and sends a delete.
     */
    override fun itemClick(position: Int) {
        val label = data[position]
        if (label.state == 0){
            label.state = 1
            mView?.setLabels(data)
        }
        else{
            data.remove(label)
            if (type == 0)
                setCardLabel("delete",label.name.toString())
            else
                setFolderLabel("delete",label.name.toString())
            mView?.setLabels(data)
            updateLabelsState()
        }
    }

    /**
     * Removes without the two-click step; updateLabelsState sends labels to the view, but
     * setLabels is not called here.
     */
    override fun deleteLabel(position: Int) {
        val label = data[position]
        data.removeAt(position)
        updateLabelsState()
        //更新
        if (type == 0)
            setCardLabel("delete",label?.name.toString())
        else
            setFolderLabel("delete",label?.name.toString())
    }

    /**
     * Results are ignored here. On error the message is shown and data is reloaded from the server.
     */
    private fun setCardLabel(operate : String,content : String){
        cardModel?.setCardLabel(getUid(), cardId, operate, content,object :OnResultLisenter<String> {
            override fun success(t: String?) {
            }
            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
                // The reload clears data and rebuilds it from the server, dropping local edits
                // made since the last load.
                getCard()
            }
        })
    }

    /**
     * Folder counterpart of setCardLabel, keyed by folderId, with results handled the same way.
     */
    private fun setFolderLabel(operate : String,content : String){
        folderModel?.setFolderLabel(getUid(),folderId,operate,content,object :OnResultLisenter<String> {
            override fun success(t: String?) {

            }
            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
                getFolder()
            }
        })
    }

    override fun setType(type : Int) {
        this.type = type
    }

    override fun setFolderId(id: Int) {
        this.folderId = id
    }

    override fun setCardId(id: Int) {
        this.cardId = id
    }

    /**
     * For example, labels [A, B] with data [A, +] gives A state 1 and B state 0, then the whole
     * list goes to the view.
     */
    private fun updateLabelsState(){
        for (label in labels){
            if (data.contains(label))
                label.state = 1
            else
                label.state = 0
        }
        mView?.setMyLabels(labels)
    }
}
