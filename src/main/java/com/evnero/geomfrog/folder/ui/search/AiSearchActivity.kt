/*
 * Hosts a search screen with three tabs, each backed by a fragment in a fixed list: index 0 is the
 * AISearchFragment, and indexes 1 and 2 are MixSearchFragment instances told apart by their "type"
 * argument. The keyboard search action and the search button both send the typed keyword to the
 * fragment of the current tab, which mIndex tracks. switchTab is the one place that recolours the
 * tab bar and shows one fragment while hiding the others, so it may run only after initData has
 * filled the fragment list. The stored search type, chosen through a popup, decides the icon and
 * the starting tab.
 */
package com.evnero.geomfrog.folder.ui.search

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.widget.popupwindow.SearchTypePopupWindow
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.ui.search.fragment.AISearchFragment
import com.evnero.geomfrog.folder.ui.search.fragment.MixSearchFragment
import kotlinx.android.synthetic.main.activity_ai_search.*

@Route(path = "/folder/AiSearchActivity")
class AiSearchActivity : BaseActivity() {

    // Always the fragment at index 0 of fragments; its scrollId is cleared whenever the screen is
    // left from the first tab.
    private var oneFragment: AISearchFragment? = null
    // twoFragment is tab 1 and carries type 0, and threeFragment is tab 2 and carries type 1, as
    // set in initData.
    private var twoFragment: MixSearchFragment? = null
    private var threeFragment: MixSearchFragment? = null
    // initData fills this in tab order, and switchTab reads positions 0, 1 and 2 directly, so it
    // needs all three entries.
    private val fragments: MutableList<Fragment> = mutableListOf()

    private var searchTypePopup: SearchTypePopupWindow? = null

    // Index of the visible tab. It starts at 0 because the first fragment is added up front, so an
    // early switchTab(0) is skipped as a no-op.
    private var mIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ai_search)
        ARouter.getInstance().inject(this)
        initView()
        initData()
    }

    private fun initView() {
        backRl.setOnClickListener {
            oneFragment?.scrollId = ""
            finish()
        }

        aiLl.setOnClickListener {
            switchTab(0)
        }

        baiduLl.setOnClickListener {
            switchTab(1)
        }

        bingLl.setOnClickListener {
            switchTab(2)
        }

        searchEdit.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                v: TextView?,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                // These count as a search: the IME search action, any key event whose code is
                // KEYCODE_UNKNOWN, or the press-down of Enter.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_UNKNOWN || (event?.keyCode == KeyEvent.KEYCODE_ENTER && event?.action == KeyEvent.ACTION_DOWN)) {
                    val keyWord = searchEdit.text.toString()
                    if (!TextUtils.isEmpty(keyWord)) {
                        // Same routing as search(): tabs 1 and 2 go to their mixed fragment and
                        // anything else goes to the AI fragment. Empty text skips the search but
                        // still hides the keyboard.
                        when (mIndex) {
                            1 -> {
                                twoFragment?.search(keyWord)
                            }

                            2 -> {
                                threeFragment?.search(keyWord)
                            }

                            else -> {
                                oneFragment?.search(keyWord)
                            }
                        }
                    }
                    hideSoftInput(searchEdit)
                    //点击了虚拟键盘的搜索事件
                    return true
                }
                // Every other action is consumed as well, so the editor never runs its default
                // handling.
                return true
            }
        })

        //监听输入框文本变化
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The clear button is shown exactly while the field holds text.
            override fun afterTextChanged(s: Editable?) {
                if (searchEdit.text.toString().length > 0) {
                    cleanRl.visibility = View.VISIBLE
                } else {
                    cleanRl.visibility = View.GONE
                }
            }
        })

        cleanRl.setOnClickListener {
            searchEdit.setText("")
            cleanRl.visibility = View.GONE
            // Clearing the text also hides the button through afterTextChanged. Only the AI
            // fragment is told to clean its results; the mixed tabs keep theirs.
            oneFragment?.clean()
        }

        llAiSearchIcon.setOnClickListener {
            showSearchType()
        }

        tvSearchBtn.setOnClickListener {
            search()
            hideSoftInput(searchEdit)
        }

        showSoftInput(searchEdit)
    }

    // Same per-tab routing as the keyboard action; an empty keyword does nothing.
    private fun search() {
        val keyWord = searchEdit.text.toString()
        if (!TextUtils.isEmpty(keyWord)) {
            when (mIndex) {
                1 -> {
                    twoFragment?.search(keyWord)
                }

                2 -> {
                    threeFragment?.search(keyWord)
                }

                else -> {
                    oneFragment?.search(keyWord)
                }
            }
        }
    }

    private fun initData() {
        // Fragments restored by the system after recreation are reused instead of adding new ones.
        val restored = supportFragmentManager.fragments
        oneFragment = restored.filterIsInstance<AISearchFragment>().firstOrNull() ?: AISearchFragment()

        // Both mixed fragments share a class and differ only by the "type" argument: 0 for
        // twoFragment, 1 for threeFragment.
        fun mixFragment(type: Int) = restored.filterIsInstance<MixSearchFragment>()
            .firstOrNull { it.arguments?.getInt("type") == type }
            ?: MixSearchFragment().apply { arguments = Bundle().apply { putInt("type", type) } }
        // The lookup goes by argument, so after recreation each tab gets back the fragment it had,
        // whatever order the fragment manager lists them in.
        twoFragment = mixFragment(0)
        threeFragment = mixFragment(1)

        // The order of these adds fixes the tab index of each fragment.
        oneFragment?.let { fragments.add(it) }
        twoFragment?.let { fragments.add(it) }
        threeFragment?.let { fragments.add(it) }

        if (oneFragment?.isAdded == true) {
            // Restored fragments keep their old visibility, so the tab state is applied again.
            mIndex = -1
            switchTab(0)
        } else {
            // On a fresh start only the first tab is attached here. switchTab adds the other two
            // the first time they are shown, and mIndex is already 0, so no switch is needed.
            oneFragment?.let { addFragment(R.id.frameLayout, it, null) }
        }

        // the stored search type picks the icon and the tab
        when (SpMyInfo.getSearchType()) {

            // Types 1 and 2 both land on tab 0 and differ only in the icon. Any other stored value
            // leaves the icon and the tab as they are.
            2 -> {
                ivAiSearchIcon.setImageResource(R.mipmap.ic_search_be)
                switchTab(0)
            }

            4 -> {
                ivAiSearchIcon.setImageResource(R.mipmap.ic_search_bing)
                switchTab(2)
            }

            3 -> {
                ivAiSearchIcon.setImageResource(R.mipmap.ic_search_baidu)
                switchTab(1)
            }

            1 -> {
                ivAiSearchIcon.setImageResource(R.mipmap.ic_search_all)
                switchTab(0)
            }
        }
    }

    override fun onResume() {
        super.onResume()

    }

    // On tabs 1 and 2, back is handed to the fragment's webBack and the activity stays open; only
    // the first tab clears scrollId and finishes.
    override fun onBackPressed() {
        when (mIndex) {
            1 -> twoFragment?.webBack()
            2 -> threeFragment?.webBack()
            else -> {
                oneFragment?.scrollId = ""
                finish()
            }
        }
    }

    // index must be 0, 1 or 2 because fragments[index] is read directly. Example: from tab 0,
    // switchTab(2) resets all three tab backgrounds and colours, hides every fragment, highlights
    // the bing tab, then shows fragments[2] (adding it to frameLayout first if it was never
    // attached) and sets mIndex to 2.
    private fun switchTab(index: Int) {
        if (mIndex == index) {
            return
        }
        aiLl.setBackgroundResource(R.color.transparent)
        baiduLl.setBackgroundResource(R.color.transparent)
        bingLl.setBackgroundResource(R.color.transparent)

        aiTv.setTextColor(resources.getColor(R.color.gray))
        baiduTv.setTextColor(resources.getColor(R.color.gray))
        bingTv.setTextColor(resources.getColor(R.color.gray))

        val transaction = supportFragmentManager.beginTransaction()
        transaction.hide(fragments[0])
        transaction.hide(fragments[1])
        transaction.hide(fragments[2])

        when (index) {
            0 -> {
                aiLl.setBackgroundResource(R.color.itembg)
                aiTv.setTextColor(resources.getColor(R.color.white))
            }
            1 -> {
                baiduLl.setBackgroundResource(R.color.itembg)
                baiduTv.setTextColor(resources.getColor(R.color.white))
            }
            2 -> {
                bingLl.setBackgroundResource(R.color.itembg)
                bingTv.setTextColor(resources.getColor(R.color.white))
            }
        }

        val fragment = fragments[index]
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(R.id.frameLayout, fragment).show(fragment)
        }
        transaction.commit()

        mIndex = index
    }

    // Any open popup is dismissed first, so only one instance exists at a time. When the new popup
    // closes, the stored search type is read again and mapped to icon and tab the same way as in
    // initData.
    private fun showSearchType() {
        if (null != searchTypePopup) {
            searchTypePopup?.dismiss()
            searchTypePopup = null
        }
        searchTypePopup = activity?.let { SearchTypePopupWindow(it) }
        searchTypePopup?.setOnDismissListener {
            when (SpMyInfo.getSearchType()) {
                2 -> {
                    ivAiSearchIcon.setImageResource(R.mipmap.ic_search_be)
                    switchTab(0)
                }

                4 -> {
                    ivAiSearchIcon.setImageResource(R.mipmap.ic_search_bing)
                    switchTab(2)
                }

                3 -> {
                    ivAiSearchIcon.setImageResource(R.mipmap.ic_search_baidu)
                    switchTab(1)
                }

                1 -> {
                    ivAiSearchIcon.setImageResource(R.mipmap.ic_search_all)
                    switchTab(0)
                }
            }
        }
        searchTypePopup?.showAsDropDown(contentRl)
    }

    // Shows or removes the bar in contentRl; GONE also frees the space it took in the layout.
    fun showSearchBar(state: Boolean) {
        if (state) {
            contentRl.visibility = View.VISIBLE
        } else {
            contentRl.visibility = View.GONE
        }
    }
}
