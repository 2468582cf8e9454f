package com.elvalio.digitalgh.network.api;

import com.elvalio.digitalgh.network.response.NewsDetailResponse;
import com.elvalio.digitalgh.network.response.NewsResponse;
import com.elvalio.digitalgh.network.response.PolicyPagerResponse;
import com.elvalio.digitalgh.network.response.PolicyResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 资讯相关api
 */
public interface NewsApi {

    /**
     * 获取新闻列表
     *
     * @param pageNumber
     * @return
     */
    @FormUrlEncoded
    @POST("appInformation/getNews?everyPageNum=10")
    Flowable<NewsResponse> getNews(@Field("pageNo") int pageNumber);

    /**
     * 获取新闻详情
     *
     * @param newsId
     * @return
     */
    @FormUrlEncoded
    @POST("appInformation/newsDetail")
    Flowable<NewsDetailResponse> getNewsDetail(@Field("newsId") String newsId);

    /**
     * 获取政策信息
     *
     * @param pageNum
     * @return
     */
    @POST("appInformation/getPolicy?everyPageNum=10")
    Flowable<PolicyPagerResponse> getPolicies(@Query("pageNo") int pageNum, @Query("reportType") String type);

    /**
     * 获取某个政策信息明细
     *
     * @param id
     * @return
     */
    @POST("appInformation/policyDetail")
    Flowable<PolicyResponse> getPolicy(@Query("id") String id);
}
