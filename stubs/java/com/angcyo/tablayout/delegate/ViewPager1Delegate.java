// Stand-in for angcyo's ViewPager1Delegate (library not served here): keeps a DslTabLayout and an
// androidx ViewPager on the same index, both ways.
package com.angcyo.tablayout.delegate;

import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;

public class ViewPager1Delegate extends ViewPager.SimpleOnPageChangeListener {

    private final ViewPager viewPager;
    private final DslTabLayout tabLayout;

    public ViewPager1Delegate(ViewPager viewPager, DslTabLayout tabLayout) {
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        viewPager.addOnPageChangeListener(this);
        if (tabLayout != null) {
            tabLayout.addOnTabSelectedListener((index, fromUser) -> {
                if (viewPager.getCurrentItem() != index) {
                    viewPager.setCurrentItem(index, fromUser);
                }
            });
        }
    }

    public static ViewPager1Delegate install(ViewPager viewPager, DslTabLayout tabLayout) {
        return new ViewPager1Delegate(viewPager, tabLayout);
    }

    @Override
    public void onPageSelected(int position) {
        if (tabLayout != null && tabLayout.getCurrentItemIndex() != position) {
            tabLayout.setCurrentItem(position);
        }
    }
}
