/*
 * Callbacks that ProjectDetailPresenter calls with the project detail, and with the milestone
 * list, after each request succeeds.
 */
package com.elvalio.digitalgh.function.project;

import com.elvalio.digitalgh.entities.Project;
import com.elvalio.digitalgh.entities.ProjectMilestone;
import com.elvalio.digitalgh.function.AppBaseView;

import java.util.ArrayList;

/**
 * 项目详情
 */

public abstract class ProjectDetailView extends AppBaseView<ProjectDetailPresenter> {


    abstract void onProjectDetail(Project project);

    abstract void onProjectMilestone(ArrayList<ProjectMilestone> milestoneList);
}
