/*
 * Loads the project detail and milestones for ProjectDetailView. Each public method sends one
 * request, registers the subscription with addDisposable, and forwards a successful response's
 * data to the view. Unsuccessful responses reach no callback, and errors go to e.
 */
package com.elvalio.digitalgh.function.project;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.entities.ProjectMilestone;
import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.digitalgh.network.response.ProjectMilestonesResponse;
import com.elvalio.digitalgh.network.response.ProjectResponse;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

/**
 * 项目详情
 */

public class ProjectDetailPresenter extends BasePresenter<ProjectDetailView> {

    /**
     * The id is passed unchanged to the project API, and the result reaches onProjectDetail.
     */
    public void getProjectDetail(String id) {
        Disposable disposable = RequestFactory.getProjectApi().getProjectDetail(id)
                .compose(RxUtils.<ProjectResponse>scheduleIO2AndroidUI())
                .subscribe(response -> projectDetailResult(response), throwable -> e(throwable));
        addDisposable(disposable);
    }

    private void projectDetailResult(ProjectResponse response) {
        if (response.isSuccess()) {
            view.onProjectDetail(response.getData());
        }
    }

    /**
     * Milestones are looked up by project code rather than id, and the result reaches
     * onProjectMilestone.
     */
    public void getProjectMilestone(String code) {
        Disposable disposable = RequestFactory.getProjectApi().getProjectMilestones(code)
                .compose(RxUtils.<ProjectMilestonesResponse>scheduleIO2AndroidUI())
                .subscribe(response -> projectMilestoneResult(response), throwable -> e(throwable));
        addDisposable(disposable);
    }

    private void projectMilestoneResult(ProjectMilestonesResponse response) {
        if (response.isSuccess()) {
            // The data is cast to ArrayList to fit the parameter type of onProjectMilestone.
            view.onProjectMilestone((ArrayList<ProjectMilestone>) response.getData());
        }
    }
}
