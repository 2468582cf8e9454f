/*
 * Single endpoint that fetches the dictionary entries for a type, sending the type as a query
 * parameter on a POST.
 */
package com.elvalio.digitalgh.network.api;

import com.elvalio.digitalgh.network.response.DictionariesResponse;

import io.reactivex.Flowable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DictionaryApi {

    /**
     * 根据type获取下拉框显示的值
     *
     * @param type 类型
     * @return
     */
    @POST("visitor/dict")
    Flowable<DictionariesResponse> getDictionary(@Query("type") String type);
}
