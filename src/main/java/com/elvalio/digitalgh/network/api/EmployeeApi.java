/*
 * Retrofit endpoints for paged talent lists, per-department phone books, talent details, and user
 * info by department or by id, each returned as a Flowable.
 */
package com.elvalio.digitalgh.network.api;

import com.elvalio.digitalgh.network.response.EmployeePagerResponse;
import com.elvalio.digitalgh.network.response.EmployeeResponse;
import com.elvalio.digitalgh.network.response.EmployeesResponse;
import com.elvalio.digitalgh.network.response.UserInfoResponse;
import com.elvalio.digitalgh.network.response.UserInfosResponse;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 人才相关接口
 */
public interface EmployeeApi {

    /**
     * 获取所有通讯录
     *
     * @return
     */
    @GET("appTalent/list?everyPageNum=10")
    Flowable<EmployeesResponse> getEmployessList(@Query("pageNo") int pageNum);

    /**
     * Each filter map entry becomes an extra query parameter. Paging uses pageNo with a fixed
     * everyPageNum=10, and the body is parsed as a pager response rather than the plain list that
     * getEmployessList returns.
     */
    @GET("appTalent/list?everyPageNum=10")
    Flowable<EmployeePagerResponse> getEmployee(@QueryMap Map<String, String> quries, @Query("pageNo") int pageNum);

    /**
     * 获取某个企业的通讯录
     *
     * @param departId
     * @return
     */
    @GET("appTalent/phoneBook/{deptId}")
    Flowable<EmployeesResponse> getEmployeesByDeptId(@Path("deptId") String departId);

    /**
     * 获取某个人的详情
     *
     * @param staffId
     * @return
     */
    @GET("appTalent/detail/{id}")
    Flowable<EmployeeResponse> getEmployeeDetail(@Path("id") int staffId);

    /**
     * The slash-prefixed path resolves against the host root rather than under the base URL's
     * path, unlike the appTalent endpoints above.
     */
    @GET("/user/list/dept")
    Flowable<UserInfosResponse> getUserInfo(@Query("deptId")String deptId);

    @GET("/user/info/{userId}")
    Flowable<UserInfoResponse> getUserInfoDetail(@Path("userId") int userId);

}
