/*
 * Retrofit endpoints for company lists, details, organization, department and property trees,
 * uploaded report records, and raw file downloads. Each call is returned as an RxJava Flowable.
 */
package com.elvalio.digitalgh.network.api;

import com.elvalio.digitalgh.network.response.CompanyListResponse;
import com.elvalio.digitalgh.network.response.CompanyOrgnizationResponse;
import com.elvalio.digitalgh.network.response.CompanyPagerResponse;
import com.elvalio.digitalgh.network.response.CompanyResponse;
import com.elvalio.digitalgh.network.response.DepartmentTreeResponse;
import com.elvalio.digitalgh.network.response.PropertyResponse;
import com.elvalio.digitalgh.network.response.UploadFilesResponse;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface CompanyApi {

    /**
     * 获取企业信息列表
     *
     * @param pageNumber 页数
     * @return
     */
    @GET("company?pageSize=40")
    Flowable<CompanyPagerResponse> getCompanyList(@Query("pageNum") int pageNumber);

    /**
     * Overload of getCompanyList in which each map entry becomes an extra query parameter beside
     * pageNum. It pages with everyPageNum=10 instead of the other overload's pageSize=40.
     */
    @GET("company?everyPageNum=10")
    Flowable<CompanyPagerResponse> getCompanyList(@QueryMap Map<String, String> filterArgs, @Query("pageNum") int pageNum);

    /**
     * 企业详情
     *
     * @param id 企业Id
     * @return
     */
    @GET("company/{id}")
    Flowable<CompanyResponse> getCompanyDetail(@Path("id") int id);

    /**
     * 获取所有企业列表
     *
     * @return
     */
    @GET("company/names")
    Flowable<CompanyListResponse> getCompanyNames();

    /**
     * 获取企业树形结构
     *
     * @return
     */
    @GET("company/property")
    Flowable<CompanyOrgnizationResponse> getCompanyTreeOrgnization(@Query("id") Integer id);

    /**
     * 获取根企业树形结构
     *
     * @return
     */
    @GET("company/property")
    Flowable<CompanyOrgnizationResponse> getRootCompanyTreeOrgnization();

    /**
     * The leading slash makes this path resolve against the host root, ignoring any path in the
     * base URL; the same applies to the other slash-prefixed endpoints here.
     */
    @GET("/performance/getUploadRecordList")
    Flowable<UploadFilesResponse> getPerformanceReportings(@Query("companyId") String companyId);

    @GET("/product/getUploadRecordList")
    Flowable<UploadFilesResponse> getProductionReportings(@Query("companyId") String companyId);

    @GET
    @Streaming
    Flowable<Response<ResponseBody>> downloadFile(@Url String url);

    //============================================

    /**
     * 获取部门列表
     */
    @GET("/dept/tree")
    Flowable<DepartmentTreeResponse> getDepartmentTree(@Query("companyId") String companyId);

    /**
     * 获取所有主体公司
     */
    @GET("/dept/tree")
    Flowable<DepartmentTreeResponse> getRootDepartmentTree();

    /**
     * Calls the same property resource as the tree methods above, but through a root-relative
     * path, and parses the result as PropertyResponse instead.
     */
    @GET("/company/property")
    Flowable<PropertyResponse> getPropertyTree();

}
