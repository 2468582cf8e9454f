/*
 * Retrofit endpoints for epidemic notifications, personal health status, daily health reports and
 * health statistics, each returned as a Flowable.
 */
package com.elvalio.digitalgh.network.api;

import com.elvalio.digitalgh.network.response.DailyHealthListResponse;
import com.elvalio.digitalgh.network.response.EpidemicInformationPagerResponse;
import com.elvalio.digitalgh.network.response.HealthInfoListResponse;
import com.elvalio.digitalgh.network.response.MapResponse;
import com.elvalio.digitalgh.network.response.StringResponse;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface EpidemicApi {

    /**
     * 获取疫情信息
     *
     * @param userId
     * @param pageNum
     * @return
     */
    @GET("epidemicNotification/list?pageSize=40")
    Flowable<EpidemicInformationPagerResponse> getEpidemicInformations(@Query("userId") int userId, @Query("pageNum") int pageNum);

    /**
     * 获取我的健康状态
     *
     * @param userId
     * @return
     */
    @GET("antiepideminc/getStaffInfoList")
    Flowable<HealthInfoListResponse> getHealthInfoList(@Query("id") int userId);

    /**
     * 添加我的健康状态
     *
     * @param healthInfo
     * @return
     */
    @FormUrlEncoded
    @POST("antiepideminc/addStaffInfo")
    Flowable<StringResponse> addHealthInfo(@FieldMap Map<String, String> healthInfo);

    /**
     * 获取每日健康上报
     *
     * @param healthInfo
     * @return
     */
    @GET("antiepideminc/getStaffReportList")
    Flowable<DailyHealthListResponse> getDailyHealthInfo(@QueryMap Map<String, String> healthInfo);

    /**
     * 添加每日健康上报
     *
     * @param dailyHealthInfo
     * @return
     */
    @POST("antiepideminc/addStaffReport")
    Flowable<StringResponse> addHealthDailyReport(@QueryMap Map<String, String> dailyHealthInfo);


    /**
     * 获取员工健康状态统计
     */
    @GET("insight/epidemic/health")
    Flowable<MapResponse> getHealthStatusData(@Query("date") String month,@Query("type")String type);


    /**
     * 获取填写人数
     */
    @GET("insight/epidemic/person")
    Flowable<MapResponse> getDailyHealthNum(@Query("date") String month,@Query("type")String type);
}
