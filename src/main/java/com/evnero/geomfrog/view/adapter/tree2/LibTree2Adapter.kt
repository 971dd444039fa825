/*
 * Drives a tree list with several row types. The init block registers one provider per level, and
 * getItemType maps each node's class to the item type of the provider that binds it. The type
 * value given to the constructor is passed on to every provider, and setModel switches a
 * multi-select flag and redraws all rows.
 */
package com.evnero.geomfrog.view.adapter.tree2

import android.content.Context
import com.evnero.geomfrog.folder.ui.node.FirstNode
import com.evnero.geomfrog.model.bean.FifthNode
import com.evnero.geomfrog.model.bean.FourthNode
import com.evnero.geomfrog.model.bean.SecondNode
import com.evnero.geomfrog.model.bean.ThirdNode
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class LibTree2Adapter(context: Context, private var type: Int) : BaseNodeAdapter() {

    companion object {
        //更新adapter payload
        const val EXPAND_COLLAPSE_PAYLOAD = 110
    }

    private var mContext: Context? = null
    var multiSelectModel = false

    init {
        mContext = context
        addNodeProvider(FirstProvider2(type))
        addNodeProvider(SecondProvider2(context, type))
        addNodeProvider(ThirdProvider2(type))
        addNodeProvider(FourthProvider2(type))
        addNodeProvider(FifthProvider2(type))
    }

    /**
     * The numbers returned here must equal the itemViewType of a registered provider, such as 2
     * for SecondProvider2 and 3 for ThirdProvider2; any other node class gets -1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return when (node) {
            is FirstNode -> 1//文件夹
            is SecondNode -> 2//文件板
            is ThirdNode -> 3//申报单
            is FourthNode -> 4//表格
            is FifthNode -> 5//单表格
            else -> -1
        }
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so each row can show the new value of the
     * flag.
     */
    fun setModel(flag: Boolean) {
        multiSelectModel = flag
        notifyDataSetChanged()
    }

}
