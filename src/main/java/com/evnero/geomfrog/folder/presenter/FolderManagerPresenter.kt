/*
 * Lists the cards of a folder and runs delete, download and reorder actions on them, showing
 * results or server messages in the view. Two ids are shared by every call: folderId, set by
 * setFolderId, and insideFolderId, set by setInsideFolderId. When insideFolderId is positive, both
 * getFolder and deleteCard switch to the inside-folder endpoints. start() has to run first because
 * it creates the folder, card and download models. If the view has no context at that point, the
 * download model is never created and downloadCard does nothing.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.lisenter.OnResultLisenter3
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.card.CardModel
import com.evnero.geomfrog.data.model.card.DownloadModel
import com.evnero.geomfrog.data.model.folder.FolderModel
import com.evnero.geomfrog.folder.contract.IFolderManagerContract

class FolderManagerPresenter : MyPresenter<IFolderManagerContract.View>(), IFolderManagerContract.Presenter {
    private var folderModel: FolderModel? = null
    private var uploadding = false
    private var folderId: Int = 0
    /**
     * Zero selects the plain folder endpoints; any positive value makes loading and deleting work
     * on this inside folder of folderId.
     */
    private var insideFolderId: Int = 0
    private var cardModel: CardModel? = null
    private var downloadModel: DownloadModel? = null
    override fun start() {
        super.start()
        folderModel = FolderModel()
        cardModel = CardModel()
        mView?.getContext()?.let { downloadModel = DownloadModel(it) }
    }

    override fun setFolderId(id: Int) {
        folderId = id
    }

    override fun getFolder(page: Int) {
        // Nothing is requested until setFolderId has stored a positive id.
        if (folderId <= 0)
            return
        if (insideFolderId > 0) {
            folderModel?.getInsideFolder(uid, folderId, page, insideFolderId, object : OnResultLisenter<FolderBean> {
                override fun success(bean: FolderBean?) {
                    if (bean == null)
                        return
                    // The folder's identity and team flag are sent only with page 0, but the cards
                    // are passed to the view for every page.
                    if (page == 0) {
                        mView?.setFolderIdentity(bean.identity, bean.teamFolder)
                    }
                    mView?.setCards(bean.cards)
                }

                override fun error(code: Int, msg: String?) {
                    mView?.showToast(msg)
                }
            })
        } else {
            folderModel?.getFolder(uid, folderId, page, object : OnResultLisenter<FolderBean> {
                override fun success(bean: FolderBean?) {
                    if (bean == null)
                        return
                    if (page == 0) {
                        mView?.setFolderIdentity(bean.identity, bean.teamFolder)
                    }
                    mView?.setCards(bean.cards)
                }

                override fun error(code: Int, msg: String?) {
                    mView?.showToast(msg)
                }
            })
        }

    }

    override fun deleteCard(cardId: String) {
        if (insideFolderId > 0) {
            // This uses the V2 call, which takes the inside folder id as an extra string after the
            // current folder id. On success, the view shows a toast and refreshes its list.
            cardModel?.multiChoiceV2(uid, "remove", cardId, "", folderId.toString(), "", insideFolderId.toString(), object : OnResultLisenter<String> {
                override fun success(t: String?) {
                    mView?.showToast("已删除！")
                    mView?.refresh()
                }

                override fun error(code: Int, msg: String?) {
                    mView?.showToast(msg)
                }

            })
        } else {
            cardModel?.multiChoice(uid, "remove", cardId, "", folderId.toString(), object : OnResultLisenter<String> {
                override fun success(t: String?) {
                    mView?.showToast("已删除！")
                    mView?.refresh()
                }

                override fun error(code: Int, msg: String?) {
                    mView?.showToast(msg)
                }

            })
        }
    }

    override fun downloadCard(list: List<CardBean>?) {
        // A null list is ignored. Otherwise one download starts for each card, none waits for
        // another, and each reports its own result, so five cards can produce five separate
        // toasts.
        if (list == null)
            return
        for (bean in list) {
            downloadModel?.dowloadFile(bean.source, object : OnResultLisenter3<String> {
                override fun success(t: String) {
                    mView?.showToast("文件已下载到 $t")
                }

                // Download progress is received but not shown.
                override fun setProgressRate(total: Long, current: Long) {}
                override fun error(msg: String?) {
                    mView?.showToast(msg)
                }

            })
        }
    }

    override fun moveIndex(start: Int, end: Int, cardId: Int) {
        // Only the destination position and the card id are sent; start is not used. On success
        // nothing changes, because the view already holds the new order.
        folderModel?.sortCard(uid, cardId, folderId, end, object : OnResultLisenter<String> {
            override fun success(t: String?) {

            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
                // After a failed sort, the view refreshes so its list can be reloaded from the
                // server instead of keeping the local order.
                mView?.refresh()
            }
        })
    }

    override fun setInsideFolderId(insisdeId: Int) {
        insideFolderId = insisdeId
    }

}
