/*
 * Screen listing forms for statistics: it hosts a form list fragment in the content area and has
 * an extra entry that opens the daily health insight screen.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.DynamicForm;
import com.elvalio.digitalgh.function.epidemic.EpidemicInsightActivity;
import com.elvalio.digitalgh.utils.ActivityUtils;

public class DynamicFormStatisticsListActivity extends DynamicFormStatisticsListView{

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DynamicFormStatisticsListActivity.class);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_dynamic_form_statistics_list;
    }

    /**
     * Created with the activity, so init() hands the same instance to the fragment manager.
     */
    DynamicFormSwipeRefreshFragment dynamicFormSwipeRefreshFragment = new DynamicFormSwipeRefreshFragment();
    @Override
    protected void init() {
        initClosableToolbar();
        initToolbarTitle("数据洞察");
        // STATISTICS must be set before the fragment loads, since the swipe presenter chooses its
        // request by opt type.
        dynamicFormSwipeRefreshFragment.setOptType(DynamicForm.OptType.STATISTICS);
        getSupportFragmentManager().beginTransaction().replace(R.id.content,dynamicFormSwipeRefreshFragment).commit();

    }
    @OnClick({R.id.daily_health_fill})
    public void onClick(View view){
        // Only the daily health entry is bound, so other ids fall through and do nothing.
        switch (view.getId()){
            case R.id.daily_health_fill:
                EpidemicInsightActivity.startActivity(this);
                break;
        }
    }
}
