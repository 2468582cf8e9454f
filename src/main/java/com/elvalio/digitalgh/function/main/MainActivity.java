/*
 * Hosts the four main tabs in a ViewPager above a bottom navigation bar. init builds the fragment
 * list in a fixed order and gives it to a state pager adapter. It then links pager and bar both
 * ways: tapping bar child i selects page i, and each page change calls switchContent to recolor
 * the bar. showPage lets MainFragment, which gets this activity through mainView, jump to a tab by
 * index. The bar's children must be in the same order as the fragments and the Constants pager
 * indices.
 */
package com.elvalio.digitalgh.function.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.Constants;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.function.main.directories.DirectoriesFragment;
import com.elvalio.digitalgh.function.main.information.InformationFragment;
import com.elvalio.digitalgh.function.main.main.MainFragment;
import com.elvalio.digitalgh.function.main.project.ProjectFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends MainView {

    @BindView(R.id.fragment_content)
    ViewPager contentViewPager;
    @BindView(R.id.bottom_navigation)
    LinearLayout bottomNavigationLayout;


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    FragmentManager fragmentManager;
    /**
     * The list order is the tab order: index i matches bottom bar child i and the Constants
     * *_PAGER cases in switchContent.
     */
    List<Fragment> mainFragments = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        fragmentManager = getSupportFragmentManager();
        MainFragment mainFragment = new MainFragment();
        ProjectFragment projectFragment = new ProjectFragment();
        DirectoriesFragment directoriesFragment = new DirectoriesFragment();
        InformationFragment informationFragment = new InformationFragment();

        mainFragments.add(mainFragment);
        mainFragments.add(projectFragment);
        mainFragments.add(directoriesFragment);
        mainFragments.add(informationFragment);

        // Gives the main fragment a reference back to this view so it can call showPage.
        mainFragment.mainView = this;


        MainContentAdapter contentAdapter = new MainContentAdapter(fragmentManager);
        contentViewPager.setAdapter(contentAdapter);
        contentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switchContent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit equal to the page count keeps all four fragments alive, so they are not
        // destroyed and rebuilt while swiping.
        contentViewPager.setOffscreenPageLimit(mainFragments.size());


        // setAdapter does not fire onPageSelected for the starting page, so the first highlight is
        // applied here.
        switchContent(Constants.MAIN_PAGER);

        int itemCount = bottomNavigationLayout.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            // Copied into an effectively final local so the lambda captures this iteration's
            // index.
            int index = i;
            bottomNavigationLayout.getChildAt(i).setOnClickListener(v -> {
                contentViewPager.setCurrentItem(index);
            });
        }


    }

    /**
     * Recolors every bar item, not just the old and new ones. Each child must be a LinearLayout
     * holding an ImageView at position 0 and a TextView at position 1. For example, when index
     * equals Constants.DIRECTORIES_PAGER, that child gets icon_rc_selected and colorAccent, and
     * every other child gets its plain icon and colorPrimaryText.
     */
    private void switchContent(int index) {

        Resources resources = getResources();
        int itemCount = bottomNavigationLayout.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            LinearLayout layout = (LinearLayout) bottomNavigationLayout.getChildAt(i);
            ImageView iconView = (ImageView) layout.getChildAt(0);
            TextView titleView = (TextView) layout.getChildAt(1);

            // These defaults apply to any child position that matches none of the cases.
            int iconId = R.drawable.icon_sy;
            int textColorId = R.color.colorPrimaryText;

            switch (i) {
                case Constants.MAIN_PAGER:
                    if (index != i) {
                        iconId = R.drawable.icon_sy;
                        textColorId = R.color.colorPrimaryText;
                    } else {
                        iconId = R.drawable.icon_sy_selected;
                        textColorId = R.color.colorAccent;
                    }
                    break;
                case Constants.PROJECT_PAGER:
                    if (index != i) {
                        iconId = R.drawable.icon_xm;
                        textColorId = R.color.colorPrimaryText;
                    } else {
                        iconId = R.drawable.icon_xm_selected;
                        textColorId = R.color.colorAccent;
                    }
                    break;
                case Constants.DIRECTORIES_PAGER:
                    if (index != i) {
                        iconId = R.drawable.icon_rc;
                        textColorId = R.color.colorPrimaryText;
                    } else {
                        iconId = R.drawable.icon_rc_selected;
                        textColorId = R.color.colorAccent;
                    }
                    break;
                case Constants.INFOMATION_PAGER:
                    if (index != i) {
                        iconId = R.drawable.icon_zx;
                        textColorId = R.color.colorPrimaryText;
                    } else {
                        iconId = R.drawable.icon_zx_selected;
                        textColorId = R.color.colorAccent;
                    }
                    break;


            }

            iconView.setImageResource(iconId);
            titleView.setTextColor(resources.getColor(textColorId));

        }


    }

    @Override
    public void showPage(int index) {
        // Out-of-range indexes are ignored; with four fragments, -1 or 4 does nothing.
        if (index >= 0 && index <= mainFragments.size() - 1) {
            contentViewPager.setCurrentItem(index);
        }
    }

    class MainContentAdapter extends FragmentStatePagerAdapter {


        public MainContentAdapter(FragmentManager fm) {
            // With this behavior only the current page's fragment is resumed, and the others are
            // held at started.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }


        @Override
        public Fragment getItem(int i) {
            // Returns the instances created in init rather than building new ones, so mainView set
            // on the main fragment is kept.
            return mainFragments.get(i);
        }

        @Override
        public int getCount() {
            return mainFragments.size();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity is handed to the application's watch method after super.onDestroy, so it is
        // already destroyed at that point.
        App.getAppContext().watch(this);
    }
}
