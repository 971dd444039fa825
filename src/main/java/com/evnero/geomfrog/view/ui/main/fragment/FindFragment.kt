/*
 * Hosts three child fragments in one container and switches between them from three tab views, so
 * that only the chosen one is visible. Each tab click goes through switchTab. It builds one
 * transaction that hides all three children, then shows or adds the chosen one, commits, records
 * the index in mIndex and calls selectTabItem to restyle the tabs. Child instances are looked up
 * in the child fragment manager before new ones are created. The parent can also toggle the top
 * bar and pass web back-navigation to the news fragment.
 */
package com.evnero.geomfrog.view.ui.main.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.evnero.geomfrog.R
import com.evnero.geomfrog.databinding.FragmentMainFindBinding
import com.evnero.geomfrog.model.event.NewsEvent
import com.evnero.geomfrog.view.ui.main.fragment.find.FindSubscriptionFragment
import com.evnero.geomfrog.view.ui.main.fragment.find.FrogFragment
import com.evnero.geomfrog.view.ui.main.fragment.find.NewsFragment
import com.lorvetor.estationmaker.app.base.BaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
    - 处理Fragment和webview的切换逻辑
 */
class FindFragment : BaseFragment<FragmentMainFindBinding>() {

    /**
     * Since -1 matches no tab, the first switchTab(0) is never skipped by the same-index check.
     */
    private var mIndex = -1

    /**
     * Looking up an existing child first lets a fragment restored by the manager be reused instead
     * of adding a second copy to flContainer. The lookup runs lazily on first use, which is the
     * hide calls in switchTab.
     */
    private val newsFragment: NewsFragment by lazy { childFragmentManager.fragments.filterIsInstance<NewsFragment>().firstOrNull() ?: NewsFragment() }
    private val frogFragment: FrogFragment by lazy { childFragmentManager.fragments.filterIsInstance<FrogFragment>().firstOrNull() ?: FrogFragment() }
    private val subscriptionFragment: FindSubscriptionFragment by lazy { childFragmentManager.fragments.filterIsInstance<FindSubscriptionFragment>().firstOrNull() ?: FindSubscriptionFragment() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 注册
        EventBus.getDefault().register(this)

        // set listener
        binding.clTabOne.setOnClickListener {
            switchTab(0)
        }
        binding.clTabTwo.setOnClickListener {
            switchTab(1)
        }
        binding.clTabThree.setOnClickListener {
            switchTab(2)
        }

        // The news tab is selected when the view is first created.
        switchTab(0)
    }

    // tab切换
    private fun switchTab(index: Int) {
        // Clicking the tab that is already active does nothing, so there is no empty transaction
        // and no restyle.
        if (index == mIndex) {
            return
        }

        // Hiding all three and then showing one in the same transaction leaves only the chosen
        // child visible after it commits.
        val transaction = childFragmentManager.beginTransaction()
        // 隐藏当前的fragment
        transaction.hide(newsFragment)
        transaction.hide(subscriptionFragment)
        transaction.hide(frogFragment)

        when (index) {
            0 -> {
                if (newsFragment.isAdded) {
                    transaction.show(newsFragment)
                } else {
                    // On the first visit the fragment is attached to flContainer. Later visits
                    // only toggle its visibility, so its state and view are kept.
                    transaction.add(R.id.flContainer, newsFragment)
                        .show(newsFragment)
                }
            }
            1 -> {
                if (subscriptionFragment.isAdded) {
                    transaction.show(subscriptionFragment)
                } else {
                    transaction.add(R.id.flContainer, subscriptionFragment)
                        .show(subscriptionFragment)
                }
            }
            2 -> {
                if (frogFragment.isAdded) {
                    transaction.show(frogFragment)
                } else {
                    transaction.add(R.id.flContainer, frogFragment)
                        .show(frogFragment)
                }
            }
        }
        transaction.commit()

        // mIndex and the tab styling update at once, even though the commit above takes effect
        // later.
        mIndex = index
        selectTabItem()
    }

    private fun selectTabItem() {
        // All tabs are reset to gray text and a transparent background, then the tab at mIndex is
        // highlighted. For example, with mIndex 1, tab two gets shape_lib_bar_30 and black text.
        binding.tvTabOne.setTextColor(resources.getColor(R.color.gray))
        binding.tvTabTwo.setTextColor(resources.getColor(R.color.gray))
        binding.tvTabThree.setTextColor(resources.getColor(R.color.gray))
        binding.clTabOne.setBackgroundResource(R.color.transparent)
        binding.clTabTwo.setBackgroundResource(R.color.transparent)
        binding.clTabThree.setBackgroundResource(R.color.transparent)
        when (mIndex) {
            0 -> {
                binding.clTabOne.setBackgroundResource(R.drawable.shape_lib_bar_30)
                binding.tvTabOne.setTextColor(resources.getColor(R.color.black))
                // commit() runs later, so on the first switch to this tab, and while a restored
                // fragment has no view yet, this call is skipped.
                if (newsFragment.view != null) {
                    newsFragment.checkBarState()
                }
            }
            1 -> {
                binding.clTabTwo.setBackgroundResource(R.drawable.shape_lib_bar_30)
                binding.tvTabTwo.setTextColor(resources.getColor(R.color.black))
            }
            2 -> {
                binding.clTabThree.setBackgroundResource(R.drawable.shape_lib_bar_30)
                binding.tvTabThree.setTextColor(resources.getColor(R.color.black))
            }
        }
    }

    override fun onDestroyView() {
        // Unregistering here pairs with the registration in onViewCreated, so each view lifecycle
        // registers this fragment once.
        super.onDestroyView()
        // 注销
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /*
        隐藏或显示最顶部导航条
      */
    fun hideBarUI() {
        // GONE removes the bar from the layout, so the content below can use its space.
        binding.clTopBar.visibility = View.GONE
    }

    fun showBarUI() {
        binding.clTopBar.visibility = View.VISIBLE
    }

    // webview回退
    fun webViewCanGoBack(): Boolean {
        // This delegates to the news fragment whichever tab is currently showing.
        return newsFragment.webCanGoBack()
    }

    fun webViewGoBack() {
        newsFragment.webBack()
    }

    /*
       Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: NewsEvent) {

    }
}
