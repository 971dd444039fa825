/*
 * Shows a bottom dialog for editing the labels on one card: the card's own labels sit in data and
 * mark_rv, and the user's saved labels sit in label_data and label_rv. Building the dialog loads
 * the card labels, shows the window, then initInfo hands data to its adapter and loads the user
 * labels. A user label gets state 1 when an equal bean is already in data. Typing, tapping a user
 * label, or a long-press that comes back through deleteMark updates both lists and sends an "add"
 * or "delete" through setCardLabel.
 */
package com.evnero.geomfrog.folder.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.bean.SignBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.utils.GlideUtils
import com.evnero.geomfrog.common.adapter.MyLabelAdapter2
import com.evnero.geomfrog.data.model.card.CardModel
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.adapter.MyLabelAdapter3
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import es.dmoral.toasty.Toasty

import kotlin.properties.Delegates

/**
 * Building this dialog also shows it, because init ends with setDialog. Each card request passes
 * id_2 with the stored uid.
 */
class AddCardLabelDialog(
    context: Context,
    cover: String,
    type: Int,
    id_2: Int,
    lisenter: OnMarkClickListener
) : Dialog(context, R.style.MyDialog), View.OnClickListener {

    /**
     * Set in the init block; a notNull delegate throws IllegalStateException if it is read before
     * then.
     */
    private var mContext: Context by Delegates.notNull()
    private var mListener: OnMarkClickListener? = null
    private var mContentView: View by Delegates.notNull()
    private var mark_rv: RecyclerView by Delegates.notNull()
    private var label_rv: RecyclerView by Delegates.notNull()
    private var manager_ll: LinearLayout by Delegates.notNull()
    private var contentEdit: EditText by Delegates.notNull()
    private var coverIv: ImageView by Delegates.notNull()
    private var completeTv: TextView by Delegates.notNull()
    private var adapter: MyLabelAdapter3? = null
    private var labelAdapter: MyLabelAdapter2? = null
    /**
     * Labels on the card, shown in mark_rv; new entries go in at index 0, so the newest label is
     * first.
     */
    private var data: MutableList<SignBean> = ArrayList()
    /**
     * The user's own labels; state 1 marks one that is also in data, state 0 one that is not.
     */
    private var label_data: MutableList<SignBean> = ArrayList()
    private var uid = 0
    private var id_2 = 0
    private var cover = ""

    private var cardModel: CardModel? = null
    private var userModel: UserModel? = null

    init {
        this.mContext = context
        this.mListener = lisenter
        this.id_2 = id_2
        // The !! throws NullPointerException if no uid is stored, so the dialog cannot be built
        // then.
        this.uid = SpMyInfo.getUid()!!
        this.cover = cover
        cardModel = CardModel()
        userModel = UserModel()
        // Runs last because init reads cover, uid and id_2, starts the card request and shows the
        // dialog.
        init()
    }

    private fun init() {
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_card_label2, null)
        mark_rv = mContentView.findViewById<RecyclerView>(R.id.mark_rv)
        label_rv = mContentView.findViewById<RecyclerView>(R.id.label_rv)
        manager_ll = mContentView.findViewById<LinearLayout>(R.id.manager_ll)
        completeTv = mContentView.findViewById<TextView>(R.id.completeTv)
        contentEdit = mContentView.findViewById<EditText>(R.id.contentEdit)
        coverIv = mContentView.findViewById<ImageView>(R.id.coverIv)

        // IME "done" (6) or a key event with keycode 0 adds the typed label
        contentEdit.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_UNKNOWN) {
                val content: String = contentEdit.getText().toString()
                KeyboardUtils.hideSoftInput(contentEdit)
                addMark(content)
                // Cleared after addMark, so a rejected entry (empty or duplicate) is dropped as
                // well.
                contentEdit.setText("")
                true
            } else {
                false
            }
        }

        // INVISIBLE rather than GONE keeps the image's space in the layout when there is no cover.
        if (TextUtils.isEmpty(cover)) {
            coverIv.visibility = View.INVISIBLE
        } else {
            coverIv.visibility = View.VISIBLE
            GlideUtils.loadImage(mContext!!, cover, coverIv)
        }

        // Sends the typed text straight to setCardLabel as "add", without putting it in data or
        // checking data for it, and closes the dialog even when the text is empty.
        completeTv.setOnClickListener { v: View? ->
            val content: String = contentEdit.getText().toString()
            KeyboardUtils.hideSoftInput(contentEdit)
            if (!TextUtils.isEmpty(content)) {
                setCardLabel(content, "add")
            }
            dismiss()
        }

        coverIv.setOnClickListener { v: View? -> dismiss() }

        // Row direction with wrapping lets label chips flow left to right and break onto new
        // lines.
        val manager = FlexboxLayoutManager(context)
        manager.setFlexDirection(FlexDirection.ROW)
        manager.setFlexWrap(FlexWrap.WRAP)
        manager.setAlignItems(AlignItems.STRETCH)
        manager.setJustifyContent(JustifyContent.FLEX_START)
        mark_rv.setLayoutManager(manager)

        // Callback from MyLabelAdapter3. Its addMark puts the bean at the front of data like the
        // outer addMark, but it has no empty or duplicate check of its own.
        adapter = MyLabelAdapter3(data, object : MyLabelAdapter3.OnMarkListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun addMark(content: String) {
                val mBean: SignBean = SignBean()
                mBean.name = content
                mBean.type = "1"
                data.add(0, mBean)
                if (adapter != null) {
                    adapter!!.notifyDataSetChanged()
                }

                // contains and remove use SignBean equality. The matching user label is swapped
                // for the new bean, moved to the end of the list, and given state 1.
                if (label_data.contains(mBean)) {
                    label_data.remove(mBean)
                    mBean.state = 1
                    label_data.add(mBean)
                    if (labelAdapter != null) {
                        labelAdapter!!.notifyDataSetChanged()
                    }
                }

                if (mBean.name != null) {
                    setCardLabel(mBean.name, "add")
                }
            }

            override fun removeMark(position: Int) {
            }
        })
        mark_rv.setAdapter(adapter)

        val manager1 = FlexboxLayoutManager(context)
        manager1.setFlexDirection(FlexDirection.ROW)
        manager1.setFlexWrap(FlexWrap.WRAP)
        manager1.setAlignItems(AlignItems.STRETCH)
        manager1.setJustifyContent(JustifyContent.FLEX_START)
        label_rv.setLayoutManager(manager1)

        labelAdapter = MyLabelAdapter2(context, 0, label_data)
        label_rv.setAdapter(labelAdapter)

        if (adapter != null) {
            // A long press on a type "0" label is consumed and ignored; any other label goes to
            // the listener with flag 0 and its position in data, which can then call deleteMark.
            adapter!!.setOnItemLongClickListener(object : OnItemLongClickListener {
                override fun onItemLongClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ): Boolean {
                    val mSignBean: SignBean = data.get(position)
                    if (mSignBean.type.equals("0")) {
                        return true
                    }
                    if (mListener != null) {
                        mListener!!.setOnClick(0, position, mSignBean)
                    }
                    return true
                }

            })
        }

        if (labelAdapter != null) {
            // A tap on a user label toggles it on or off the card through itemClick.
            labelAdapter!!.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val mSignBean: SignBean = label_data.get(position)
                    itemClick(mSignBean)
                }

            })
        }

        manager_ll.setOnClickListener {
            // Opens the label management screen while the dialog stays open; refreshLabel can
            // reload both lists afterwards.
            ARouter.getInstance().build("/user/MyLabelActivity").navigation()
        }
        // getCardLabels starts the load and setDialog then shows the window; user labels come
        // later through initInfo.
        getCardLabels()
        setDialog()
    }

    /**
     * On success, data is rebuilt from t.labels with every entry as type "1"; null or empty labels
     * leave data empty. A null card returns before initInfo, so user labels are not loaded then.
     * On error, initInfo still runs with whatever data already holds.
     */
    private fun getCardLabels() {
        if (cardModel != null) {
            cardModel!!.getCard(uid, id_2, object : OnResultLisenter<CardBean> {

                override fun success(t: CardBean?) {
                    t ?: return
                    data.clear()
                    val label = t.labels
                    if (label != null) {
                        if (label.size != 0) {
                            for (mLabel in label) {
                                val mBean: SignBean = SignBean()
                                mBean.name = mLabel
                                mBean.type = "1"
                                data.add(mBean)
                            }
                        }
                    }
                    initInfo()
                }

                override fun error(code: Int, msg: String?) {
                    initInfo()
                }
            })
        }
    }

    /**
     * label_data is cleared and redrawn first, so old chips vanish before the reply comes.
     * Example: if the card has [a, b] and the user has [b, c], b gets state 1 and c gets state 0.
     * An empty reply or an error leaves the list empty.
     */
    private fun getMyLabels() {
        label_data.clear()
        labelAdapter?.notifyDataSetChanged()
        if (userModel != null) {
            userModel!!.getMyLabels(uid, object : OnResultLisenter<List<String?>> {
                override fun success(t: List<String?>?) {
                    t ?: return
                    if (t!!.size > 0) {
                        for (mLabel in t) {
                            val mBean: SignBean = SignBean()
                            mBean.name = mLabel
                            if (data.contains(mBean)) {
                                mBean.state = 1
                            } else {
                                mBean.state = 0
                            }
                            label_data.add(mBean)
                        }
                        // Passing label_data itself keeps the adapter and this dialog working on
                        // one list, so later changes to label_data show after a notify.
                        labelAdapter?.setNewInstance(label_data)
                        labelAdapter?.notifyDataSetChanged()
                    }
                }

                override fun error(code: Int, msg: String?) {
                }
            })
        }
    }

    /**
     * Must run after data is filled, since getMyLabels sets each user label's state against data.
     */
    private fun initInfo() {
        adapter?.setNewInstance(data)
        // Scrolls to the last card label, the oldest one, since new labels are put at the front.
        mark_rv.scrollToPosition(data.size - 1)
        getMyLabels()
    }

    /**
     * The content view's params are read after setContentView has attached it, then set to the
     * full display width and height; the window sits at the bottom with the slide animation.
     */
    private fun setDialog() {
        setContentView(mContentView)
        val mLayoutParams = mContentView.layoutParams
        mLayoutParams.width = mContext!!.resources.displayMetrics.widthPixels
        mLayoutParams.height = mContext!!.resources.displayMetrics.heightPixels
        if (getWindow() != null) {
            getWindow()!!.setGravity(Gravity.BOTTOM)
        }
        if (getWindow() != null) {
            getWindow()!!.setWindowAnimations(R.style.BottomDialog_Animation)
        }
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)
        this.show()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun itemClick(mSignBean: SignBean) {
        if (mSignBean.state == 0) {
            mSignBean.state = 1
            labelAdapter!!.notifyDataSetChanged()
            if (data.contains(mSignBean)) {
                return
            }
            mSignBean.type = "1"
            data.add(0, mSignBean)
            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }
            if (mSignBean.name != null) {
                setCardLabel(mSignBean.name, "add")
            }
        } else {
            mSignBean.state = 0
            if (labelAdapter != null) {
                labelAdapter!!.notifyDataSetChanged()
            }
            if (data.contains(mSignBean)) {
                data.remove(mSignBean)
                if (adapter != null) {
                    adapter!!.notifyDataSetChanged()
                }
                if (mSignBean.name != null) {
                    setCardLabel(mSignBean.name, "delete")
                }
            }
        }
    }

    /**
     * Empty or null content only shows a short toast. Both result callbacks are empty, so the
     * local lists keep whatever the caller already changed, whatever the server replies.
     */
    private fun setCardLabel(content: String?, type: String) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("标签内容不能为空！")
        } else {
            if (cardModel != null) {
                cardModel!!.setCardLabel(uid, id_2, type, content, object : OnResultLisenter<String?> {
                    override fun success(t: String?) {
                    }

                    override fun error(code: Int, msg: String?) {
                    }
                })
            }
        }
    }

    /**
     * Called by the listener after a long press. The adapter was built on data and given it again
     * by setNewInstance, so removeAt also drops the entry from data. A matching user label gets
     * state 0 and moves to the end of label_data before "delete" is sent.
     */
    fun deleteMark(position: Int, bean: SignBean) {
        if (adapter != null) {
            adapter!!.removeAt(position)
        }
        if (label_data.contains(bean)) {
            bean.state = 0
            label_data.remove(bean)
            label_data.add(bean)
            if (labelAdapter != null) {
                labelAdapter!!.notifyDataSetChanged()
            }
        }

        if (bean.name != null) {
            setCardLabel(bean.name, "delete")
        }
    }

    /**
     * Empty text shows a toast; text equal to a label already in data shows a "duplicate" toast
     * and changes nothing. Otherwise the label goes in at the front of data, a matching user label
     * gets state 1 and moves to the end of label_data, and "add" is sent.
     */
    fun addMark(content: String?) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("标签内容不能为空！")
            return
        }
        val mBean1: SignBean = SignBean()
        mBean1.name = content
        mBean1.type = "1"

        if (data.contains(mBean1)) {
            Toasty.normal(mContext!!, "该标签已添加！").show()
            return
        }

        data.add(0, mBean1)
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }

        if (label_data.contains(mBean1)) {
            label_data.remove(mBean1)
            mBean1.state = 1
            label_data.add(mBean1)
            if (labelAdapter != null) {
                labelAdapter!!.notifyDataSetChanged()
            }
        }

        if (mBean1.name != null) {
            setCardLabel(mBean1.name, "add")
        }
    }

    /**
     * Reloads the card labels, and through initInfo the user labels too.
     */
    fun refreshLabel() {
        getCardLabels()
    }

    /**
     * Passes the clicked view to the listener; nothing happens when no listener was given.
     */
    override fun onClick(v: View?) {
        if (mListener != null) {
            mListener!!.setOnItemClick(v)
        }
    }

    /**
     * setOnItemClick gets clicks passed on by onClick; setOnClick gets long-presses on card
     * labels, always with flag 0, the position in data and the bean.
     */
    interface OnMarkClickListener {
        fun setOnItemClick(v: View?)

        fun setOnClick(flag: Int, position: Int, bean: SignBean?)
    }
}
