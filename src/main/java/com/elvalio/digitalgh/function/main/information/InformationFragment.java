/*
 * Builds the information screen as tabs over a pager of policy lists, optionally preceded by a
 * news list and optionally without the header. Callers set two flags through hideHead and
 * onlyShowSafeProduction before the view is built. initView reads those flags to hide the header
 * and to choose the pages, and getPageTitle reads the same flag so titles line up with pages. With
 * no flag set there are four tabs: news, ZD, PX and JC. With onlyShowSafeProduction there are
 * three, without news.
 */
package com.elvalio.digitalgh.function.main.information;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

public class InformationFragment extends InformationFragmentView {

    @BindView(R.id.head_layout)
    ViewGroup headLayout;
    @BindView(R.id.header_title)
    TextView headTitleView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.page_content)
    ViewPager viewPager;

    private List<SwipeRecyclerFragment> swipeRecyclerFragments = new ArrayList<>();
    /**
     * Both flags are read when initView runs. Changing one later leaves the header and pages as
     * built, while getPageTitle would already follow the new value.
     */
    private boolean hideHead;
    private boolean onlyShowProduction;

    @Override
    protected void initView(Bundle savedInstanceState) {
        headTitleView.setText(getString(R.string.information));
        // The whole header group leaves the layout, not just the title text.
        if (hideHead) {
            headLayout.setVisibility(View.GONE);
        }
        if (!onlyShowProduction) {
            //News
            NewsSwipeRecyclerFragment newsSwipeRecyclerFragment = new NewsSwipeRecyclerFragment();
            swipeRecyclerFragments.add(newsSwipeRecyclerFragment);
        }
        //政策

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
        // The limit equals the page count, three or four, so every page stays alive once created.
        viewPager.setOffscreenPageLimit(swipeRecyclerFragments.size());
        tabLayout.setupWithViewPager(viewPager);

    }

    public void hideHead() {
        hideHead = true;
    }

    public void onlyShowSafeProduction() {
        onlyShowProduction = true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_information;
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(@NonNull FragmentManager fm) {
            // Only the visible page is resumed. Each list page fetches its first data in onResume,
            // so hidden tabs load when first shown.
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
            // Titles follow the same flag that decided the pages. For example, position 1 is PX
            // when onlyShowProduction is set and ZD otherwise. Out-of-range positions fall back to
            // the base title.
            if (onlyShowProduction) {
                if (position == 0)
                    return getString(R.string.zd);
                else if (position == 1)
                    return getString(R.string.px);
                else if (position == 2)
                    return getString(R.string.jc);
            } else {
                if (position == 0)
                    return getString(R.string.news);
                else if (position == 1)
                    return getString(R.string.zd);
                else if (position == 2)
                    return getString(R.string.px);
                else if (position == 3)
                    return getString(R.string.jc);
            }
            return super.getPageTitle(position);
        }

    }

}
