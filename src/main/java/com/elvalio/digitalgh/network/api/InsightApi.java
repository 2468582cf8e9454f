package com.elvalio.digitalgh.network.api;

import com.elvalio.digitalgh.network.response.AgeOfEmployeeResponse;
import com.elvalio.digitalgh.network.response.EducationOfEmployeeResponse;
import com.elvalio.digitalgh.network.response.GenderOfEmployeeResponse;
import com.elvalio.digitalgh.network.response.PerformancesResponse;
import com.elvalio.digitalgh.network.response.PoliticalsResponse;
import com.elvalio.digitalgh.network.response.ProductionAndOperationsResponse;
import com.elvalio.digitalgh.network.response.StringsResponse;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 洞察页面相关api
 */
public interface InsightApi {

    /**
     * 获取人员年龄信息
     *
     * @param companyIds 公司id
     * @return
     */
    @GET("/insight/person/age")
    Flowable<AgeOfEmployeeResponse> getAgeOfEmployee(@Query("companyIds") List<String> companyIds);

    /**
     * 获取党员年龄信息
     *
     * @param companyIds 公司id
     * @return
     */
    @GET("/insight/political/party/age")
    Flowable<AgeOfEmployeeResponse> getAgeOfPartyMember(@Query("companyIds") List<String> companyIds);

    /**
     * 获取人员学历信息
     *
     * @param companyIds 公司id
     * @return
     */
    @GET("/insight/person/education")
    Flowable<EducationOfEmployeeResponse> getEducationOfEmployee(@Query("companyIds") List<String> companyIds);

    /**
     * 获取党员学历信息
     *
     * @param companyIds 公司id
     * @return
     */
    @GET("/insight/political/party/education")
    Flowable<EducationOfEmployeeResponse> getEducationOfPartyMember(@Query("companyIds") List<String> companyIds);

    /**
     * 获取人员性别信息
     *
     * @param companyIds 公司id
     * @return
     */
    @GET("/insight/person/sex")
    Flowable<GenderOfEmployeeResponse> getGenderOfEmployee(@Query("companyIds") List<String> companyIds);

    /**
     * 获取党员性别信息
     *
     * @param companyIds 公司id
     * @return
     */
    @GET("/insight/political/party/sex")
    Flowable<GenderOfEmployeeResponse> getGenderOfPartyMember(@Query("companyIds") List<String> companyIds);

    /**
     * 获取营收
     *
     * @param companyIds
     * @param months
     * @return
     */
    @GET("insight/product")
    Flowable<ProductionAndOperationsResponse> getProductionAndOperations(@Query("companyIds") List<String> companyIds, @Query("months") List<String> months, @Query("type") int type);

    /**
     * 获取绩效
     *
     * @param companyIds
     * @param years
     * @return
     */
    @GET("insight/performance")
    Flowable<PerformancesResponse> getPerformance(@Query("companyIds") List<String> companyIds, @Query("years") List<String> years);

    /**
     * 获取政治面貌信息
     *
     * @param companyIds
     * @return
     */
    @GET("insight/political")
    Flowable<PoliticalsResponse> getPoliticals(@Query("companyIds") List<String> companyIds);

    /**
     * 获取已有绩效时间
     *
     * @return
     */
    @GET("insight/performance/years")
    Flowable<StringsResponse> getYears();
}
