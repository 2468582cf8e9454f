/*
 * Retrofit endpoints for the paged project list, project detail by id, and milestones by project
 * code.
 */
package com.elvalio.digitalgh.network.api;

import com.elvalio.digitalgh.network.response.ProjectMilestonesResponse;
import com.elvalio.digitalgh.network.response.ProjectPagerResponse;
import com.elvalio.digitalgh.network.response.ProjectResponse;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ProjectApi {

    @FormUrlEncoded
    @POST("project/list?everyPageNum=10")
    Flowable<ProjectPagerResponse> getProject(@FieldMap Map<String, String> queries, @Query("pageNo") int pageNum);

    @POST("project/getDetail")
    Flowable<ProjectResponse> getProjectDetail(@Query("projectId") String id);

    @POST("project/getProjectMilestone")
    Flowable<ProjectMilestonesResponse> getProjectMilestones(@Query("projectCode") String projectCode);
}
