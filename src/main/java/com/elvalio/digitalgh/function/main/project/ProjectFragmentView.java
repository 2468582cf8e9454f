/*
 * Contract between ProjectPresenter and the fragment: the presenter reports dictionary and project
 * results through the on…Result callbacks, and the list child calls loadProjectList.
 */
package com.elvalio.digitalgh.function.main.project;

import com.elvalio.common.base.BaseFragmentView;
import com.elvalio.digitalgh.entities.Dictionary;
import com.elvalio.digitalgh.entities.Project;

import java.util.List;

public abstract class ProjectFragmentView extends BaseFragmentView<ProjectPresenter> {

    abstract void onRegionResult(List<Dictionary> datas);
    abstract void onIndustryResult(List<Dictionary> datas);
    abstract void onProjectsResult(List<Project> datas,int pageNo);
    abstract void loadProjectList(boolean isRefresh);
}
