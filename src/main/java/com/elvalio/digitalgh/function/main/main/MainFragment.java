/*
 * Home screen fragment with a banner carousel, a search bar and a grid of tiles; each tile opens
 * another screen, or for the project tile switches the host's page through mainView. Network work
 * goes to MainFragmentPresenter, whose results come back through the onRatationsResult and
 * onRoleResult callbacks declared in MainFragmentView. Banner pictures are requested either in
 * initView for logged-out users or in onResume while the carousel is empty. Carousel rotation
 * starts and stops with the fragment's resume and pause. The epidemic report tile does not
 * navigate directly; it waits for the role lookup to decide.
 */
package com.elvalio.digitalgh.function.main.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalio.common.entities.Picture;
import com.elvalio.common.widget.BannerCarouselView;
import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.Constants;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.Role;
import com.elvalio.digitalgh.function.account.LoginActivity;
import com.elvalio.digitalgh.function.account.UserInfoActivity;
import com.elvalio.digitalgh.function.companyinfo.CompanyListActivity;
import com.elvalio.digitalgh.function.dynamicform.DynamicFormStatisticsListActivity;
import com.elvalio.digitalgh.function.dynamicform.FormHomeActivity;
import com.elvalio.digitalgh.function.employee.EmployeeInfoActivity;
import com.elvalio.digitalgh.function.infocenter.InformationCenterActivity;
import com.elvalio.digitalgh.function.main.MainView;
import com.elvalio.digitalgh.function.partymember.PartyMemberActivity;
import com.elvalio.digitalgh.function.performance.PerformanceAssessmentActivity;
import com.elvalio.digitalgh.function.productionoperation.ProductionOperationActivity;
import com.elvalio.digitalgh.function.property.PropertyInfoActivity;
import com.elvalio.digitalgh.function.safeproduction.SafeProductionActivity;
import com.elvalio.digitalgh.function.search.SearchActivity;
import com.elvalio.digitalgh.function.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends MainFragmentView {

    /**
     * Assigned from outside this class; the important_pro tile calls showPage on it, so it must be
     * set before that tile can be tapped.
     */
    public MainView mainView;
    @BindView(R.id.banner_layout)
    BannerCarouselView bannerCarouselView;

    /**
     * Each id listed here is wired to this method by MainFragment_ViewBinding, so a new tile needs
     * its id in this list and a matching case below.
     */
    @OnClick({R.id.company_info,  R.id.property_info, R.id.important_pro, R.id.party_member_info, R.id.safe_production,
            R.id.employee_info, R.id.production_operation, R.id.performance_assessment, R.id.account_view,
            R.id.daily_report_health, R.id.epidemic_report, R.id.infos})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.company_info:
                CompanyListActivity.startActivity(getContext());
                break;
            case R.id.property_info:
                PropertyInfoActivity.startActivity(getContext());
                break;
            case R.id.important_pro:
                mainView.showPage(Constants.PROJECT_PAGER);
                break;
            case R.id.party_member_info:
                PartyMemberActivity.startActivity(getContext());
                break;
            case R.id.safe_production:
                SafeProductionActivity.startActivity(getContext());
                break;
            case R.id.employee_info:
                EmployeeInfoActivity.startActivity(getContext());
                break;
            case R.id.production_operation:
                ProductionOperationActivity.startActivity(getContext());
                break;
            case R.id.performance_assessment:
                PerformanceAssessmentActivity.startActivity(getContext());
                break;
            // Logged-in users go to their profile, others to the login screen; the check runs on
            // every tap, so a login finished elsewhere takes effect without rebuilding the
            // fragment.
            case R.id.account_view:
                if(App.getAppContext().isUserLogined())
                    UserInfoActivity.startActivity(context);
                else
                    LoginActivity.startActivity(getContext());
                break;
            case R.id.daily_report_health:
                FormHomeActivity.startActivity(context);
                break;
            case R.id.epidemic_report:
                // Asynchronous: the navigation decision is made later in onRoleResult, once the
                // roles arrive.
                presenter.getRole();
                break;
            case R.id.infos:
                InformationCenterActivity.startActivity(context);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView(Bundle bundle) {
        // Logged-out users get a single local drawable as the banner, so the carousel is not empty
        // before the rotation pictures arrive.
        if(!App.getAppContext().isUserLogined()) {
            List<Object> objectList = new ArrayList<>();
            objectList.add(R.drawable.pic_default_banner);
            bannerCarouselView.setData(objectList);
            // Logged-in users skip this call and their carousel is left without data, which the
            // isEmpty check in onResume picks up.
            presenter.getRotationPictures();
        }
        searchEditView.setOnClickListener((v)-> SearchActivity.startActivity(context));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the rotation stopped in onPause.
        bannerCarouselView.resume();
        // Requests again whenever the carousel reports itself empty, for example after a failed
        // earlier load, since picturesResult leaves the carousel untouched on failure.
        if(bannerCarouselView.isEmpty())
            presenter.getRotationPictures();
    }

    @Override
    protected void onFirstResume() {
        // Height is 40.5% of the width, truncated by the int cast: a 1080-pixel-wide banner gets
        // 437 pixels (1080 × 0.405 = 437.4).
        int bannerHeight = (int) (bannerCarouselView.getWidth() * 0.405f);
        ViewGroup.LayoutParams layoutParams = bannerCarouselView.getLayoutParams();
        layoutParams.height = bannerHeight;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops rotation while the fragment is not in the foreground.
        bannerCarouselView.pause();
    }

    @BindView(R.id.search_view) LinearLayout searchEditView;

    @Override
    void onRatationsResult(List<Picture> pictures) {
        // Replaces whatever the carousel held, including the default drawable set in initView.
        bannerCarouselView.setData(pictures);
        bannerCarouselView.setItemClickListener((item, position) -> {
            // Only position 0 opens a web page; taps on any other position fall through and do
            // nothing.
            switch (position) {
                case 0:
                    WebViewActivity.startActivity(context, "http://epidemic.example", "");
                    break;
            }
        });
    }

    @Override
    void onRoleResult(List<Role> roles) {
        // Null is what the presenter passes when the request fails, and it also arrives if a
        // successful response carries no data.
        if(roles == null){
            showToast("获取用户权限失败");
        } else {
            // A single COMMON_STAFF role is enough to deny access, even alongside other roles: for
            // a list whose second entry is COMMON_STAFF the loop stops there and the refusal toast
            // is shown. An empty list finds no match and opens the statistics list.
            boolean common = false;
            for (Role role : roles) {
                if(Constants.RoleConst.COMMON_STAFF.equalRole(role.getRoleId())){
                    common = true;
                    break;
                }
            }
            if(common) {
                showToast("抱歉，暂无权限！");
            }else{
                DynamicFormStatisticsListActivity.startActivity(getContext());
            }
        }
    }
}
