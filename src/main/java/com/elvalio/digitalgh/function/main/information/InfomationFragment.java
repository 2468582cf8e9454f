/*
 * Builds the information screen as a tab strip over a pager of five list pages: news first, then
 * policy lists for the DJ, ZD, PX and JC types. initView fills swipeRecyclerFragments, hands that
 * list to the inner adapter and links the TabLayout to the pager. The adapter reads the same list
 * for its pages and count, and maps each position to a title string. The order in which pages are
 * added and the order of titles must therefore match.
 */
package com.elvalio.digitalgh.function.main.information;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.elvalio.common.widget.recyclerview.SwipeRecyclerFragment;
import com.elvalio.digitalgh.Constants;
import com.elvalio.digitalgh.R;

import java.util.ArrayList;
import java.util.List;

public class InfomationFragment extends InformationFragmentView {

    @BindView(R.id.header_title)
    TextView headTitleView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.page_content)
    ViewPager viewPager;

    /**
     * Pages in tab order. The adapter returns these same instances, so the list must be filled
     * before setAdapter asks for the count.
     */
    private List<SwipeRecyclerFragment> swipeRecyclerFragments = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        headTitleView.setText(getString(R.string.information));
        //News
        NewsSwipeRecyclerFragment newsSwipeRecyclerFragment = new NewsSwipeRecyclerFragment();
        swipeRecyclerFragments.add(newsSwipeRecyclerFragment);

        //政策
        PolicySwipeRecyclerFragment dj = new PolicySwipeRecyclerFragment();
        // policyType is set as a plain field before the page is attached, because
        // PolicySwipeRecyclerFragment reads it in onResume to choose which list to request.
        dj.policyType = Constants.PolicyType.DJ;
        swipeRecyclerFragments.add(dj);
        PolicySwipeRecyclerFragment zd = new PolicySwipeRecyclerFragment();
        zd.policyType = Constants.PolicyType.ZD;
        swipeRecyclerFragments.add(zd);
        PolicySwipeRecyclerFragment px = new PolicySwipeRecyclerFragment();
        px.policyType = Constants.PolicyType.PX;
        swipeRecyclerFragments.add(px);
        PolicySwipeRecyclerFragment jc = new PolicySwipeRecyclerFragment();
        jc.policyType = Constants.PolicyType.JC;
        swipeRecyclerFragments.add(jc);


        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager()));
        // With the limit equal to the page count (5 here), every page stays instantiated once
        // created, so swiping back does not rebuild a list.
        viewPager.setOffscreenPageLimit(swipeRecyclerFragments.size());
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_information;
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(@NonNull FragmentManager fm) {
            // With this behavior only the visible page reaches resumed, and other pages stop at
            // started. Each list makes its first request in onResume, so that request waits until
            // its tab is shown.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return swipeRecyclerFragments.get(position);
        }


        @Override
        public int getCount() {
            return swipeRecyclerFragments.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Positions follow the order used in initView: 0 news, 1 DJ, 2 ZD, 3 PX, 4 JC. Any
            // other position falls back to the base title, which is null.
            switch (position) {
                case 0:
                    return getString(R.string.news);
                case 1:
                    return getString(R.string.dj);
                case 2:
                    return getString(R.string.zd);
                case 3:
                    return getString(R.string.px);
                case 4:
                    return getString(R.string.jc);
            }
            return super.getPageTitle(position);
        }

    }

}
