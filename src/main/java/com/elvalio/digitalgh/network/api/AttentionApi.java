package com.elvalio.digitalgh.network.api;

import com.elvalio.digitalgh.network.response.StringResponse;

import io.reactivex.Flowable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Both calls are POSTs that carry id and type as query parameters, with no request body.
 */
public interface AttentionApi {

    /**
     * 添加关注
     *
     * @param id   id
     * @param type 关注类型
     * @return
     */
    @POST("concern/add")
    Flowable<StringResponse> addAttention(@Query("id") String id, @Query("type") int type);

    /**
     * 删除关注
     *
     * @param id
     * @return
     */
    @POST("concern/cancel")
    Flowable<StringResponse> cancelAttention(@Query("id") String id, @Query("type") int type);
}
