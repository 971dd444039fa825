/*
 * Hosts one search box over three result panes, a global AI card grid and two web-search fragments
 * built with type 0 and type 1, and shows only one of them at a time in flContainer.
 * GlobalData.searchType picks the pane: values 1, 3 and 4 map to index 0, 1 and 2. It is read once
 * in initView and again whenever the type popup closes. selectIndex must run after index changes
 * so that the matching fragment is the visible one, and search then routes the typed text to the
 * fragment at that index.
 */
package com.evnero.geomfrog.view.ui.lib.find.ai

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo

import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.databinding.ActivityAiSearchBinding
import com.evnero.geomfrog.view.widget.popup.SearchTypePopup
import com.lorvetor.estationmaker.base.BaseActivity

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import razerdp.basepopup.BasePopupWindow

/**
 * AI 搜索结果 Activity
 */

class AiSearchActivity : BaseActivity<ActivityAiSearchBinding>() {

    /**
     * Reuses the fragment restored under tag "global" after recreation, or else makes a new one;
     * the tag must match the one selectIndex adds it with.
     */
    private val globalFragment by lazy {
        supportFragmentManager.findFragmentByTag("global") as? GlobalSearchFragment ?: GlobalSearchFragment()
    }

    /**
     * Set only in initView, so selectIndex and search reach these through safe calls.
     */
    private var baiduFragment: WebSearchFragment? = null
    private var bingFragment: WebSearchFragment? = null

    /**
     * Which pane is shown and receives searches: 0 is global, 1 the type-0 web fragment, 2 the
     * type-1 web fragment.
     */
    private var index = 0

    private var searchTypePopup: SearchTypePopup? = null

    override fun initView(savedInstanceState: Bundle?) {
        binding.llAiSearchBack.clickNoRepeat {
            finish()
        }
        // Clearing the text also triggers afterTextChanged, which hides these same two views.
        binding.llAiSearchClean.clickNoRepeat {
            binding.etAiSearchContent.setText("")
            binding.llAiSearchClean.visibility = View.GONE
            binding.tvAiSearchBtn.visibility = View.GONE
        }

        binding.llAiSearchSelect.clickNoRepeat {
            showSearchTypePopup()
        }

        binding.tvAiSearchBtn.clickNoRepeat {
            search()
            hideSoftInput(binding.etAiSearchContent)
        }


        // A searchType other than 1, 3 or 4 leaves index at 0 and the icon as laid out. For
        // example, type 3 sets index 1, so selectIndex below shows the fragment tagged "baidu".
        when (GlobalData.searchType) {
            1 -> {
                binding.ivAiSearchIcon.setImageResource(R.mipmap.ic_search_all)
                index = 0
            }
            3 -> {
                binding.ivAiSearchIcon.setImageResource(R.mipmap.ic_search_baidu)
                index = 1
            }
            4 -> {
                binding.ivAiSearchIcon.setImageResource(R.mipmap.ic_search_bing)
                index = 2
            }
        }

        // Each web fragment is looked up by the tag selectIndex gives it, and the "type" argument
        // (0 here, 1 below) is the only setting that differs between the two instances.
        baiduFragment = supportFragmentManager.findFragmentByTag("baidu") as? WebSearchFragment ?: WebSearchFragment()
        val baiduBundle = Bundle()
        baiduBundle.putInt("type", 0)
        baiduFragment?.arguments = baiduBundle

        bingFragment = supportFragmentManager.findFragmentByTag("bing") as? WebSearchFragment ?: WebSearchFragment()
        val bingBundle = Bundle()
        bingBundle.putInt("type", 1)
        bingFragment?.arguments = bingBundle




        // Searches on the keyboard's search action, on any event with KEYCODE_UNKNOWN, or on an
        // Enter key-down; the listener returns true in every case, so no editor action passes
        // through.
        binding.etAiSearchContent.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_UNKNOWN || (event?.keyCode == KeyEvent.KEYCODE_ENTER && event?.action == KeyEvent.ACTION_DOWN)) {
                search()
                hideSoftInput(binding.etAiSearchContent)
            }
            true
        }
        binding.etAiSearchContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Reads the field's text rather than s; both views show for any non-empty text,
            // including text made only of spaces.
            override fun afterTextChanged(s: Editable?) {
                if (binding.etAiSearchContent.text.toString().isNotEmpty()) {
                    binding.llAiSearchClean.visibility = View.VISIBLE
                    binding.tvAiSearchBtn.visibility = View.VISIBLE
                } else {
                    binding.llAiSearchClean.visibility = View.GONE
                    binding.tvAiSearchBtn.visibility = View.GONE
                }
            }
        })


        // Must come after index and both web fragments are set above, or the wrong pane or none
        // would be shown.
        selectIndex()

        showSoftInput(binding.etAiSearchContent)
    }

    /**
     * Builds one transaction that hides all three panes and then shows the one at index, adding it
     * to flContainer with its tag the first time. For index 2, the bing fragment is added as
     * "bing" on the first call and only shown afterwards. An index outside 0..2 leaves every pane
     * hidden. commit schedules the change rather than applying it at once.
     */
    private fun selectIndex() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.hide(globalFragment)
        baiduFragment?.let {
            transaction.hide(it)
        }
        bingFragment?.let {
            transaction.hide(it)
        }
        when (index) {
            0 -> {
                if (globalFragment.isAdded) {
                    transaction.show(globalFragment)
                } else {
                    transaction.add(R.id.flContainer, globalFragment, "global").show(globalFragment)
                }
            }
            1 -> {
                    baiduFragment?.let {
                        if (it.isAdded) {
                            transaction.show(it)
                        } else {
                            transaction.add(R.id.flContainer, it, "baidu").show(it)
                        }
                    }
            }
            2 -> {
                bingFragment?.let {
                    if (it.isAdded) {
                        transaction.show(it)
                    } else {
                        transaction.add(R.id.flContainer, it, "bing").show(it)
                    }
                }
            }
        }

        transaction.commit()
    }

    /**
     * Any popup still held is dismissed and dropped before a new one is made, so at most one is
     * open.
     */
    private fun showSearchTypePopup() {
        if (searchTypePopup != null) {
            searchTypePopup?.dismiss()
            searchTypePopup = null
        }
        searchTypePopup = SearchTypePopup(this)
        searchTypePopup?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            // Re-reads GlobalData.searchType however the popup closes and switches the pane; the
            // current text is not searched again in the newly shown pane.
            override fun onDismiss() {
                when (GlobalData.searchType) {
                    1 -> {
                        binding.ivAiSearchIcon.setImageResource(R.mipmap.ic_search_all)
                        index = 0
                    }
                    3 -> {
                        binding.ivAiSearchIcon.setImageResource(R.mipmap.ic_search_baidu)
                        index = 1
                    }
                    4 -> {
                        binding.ivAiSearchIcon.setImageResource(R.mipmap.ic_search_bing)
                        index = 2
                    }
                }
                selectIndex()
            }
        })
        searchTypePopup?.setPopupGravity(Gravity.BOTTOM)
        searchTypePopup?.showPopupWindow(binding.llAiSearchBack);
    }


    /**
     * Empty text does nothing, while text made only of spaces is still sent. Only the fragment at
     * the current index gets the query.
     */
    private fun search() {
        val content = binding.etAiSearchContent.text.toString()
        if (!TextUtils.isEmpty(content)) {
            when (index) {
                0 -> {
                    globalFragment.search(content)
                }
                1 -> {
                    baiduFragment?.search(content)
                }
                2 ->{
                    bingFragment?.search(content)
                }
            }
        }
    }
}
