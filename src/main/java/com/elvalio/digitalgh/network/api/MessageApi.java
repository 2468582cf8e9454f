/*
 * Retrofit endpoints for the paged message list, message detail, comments and likes on warnings,
 * and pushing messages, each returned as a Flowable.
 */
package com.elvalio.digitalgh.network.api;

import com.elvalio.digitalgh.entities.PushMessage;
import com.elvalio.digitalgh.network.response.MapObjectResponse;
import com.elvalio.digitalgh.network.response.MessagePagerResponse;
import com.elvalio.digitalgh.network.response.StringResponse;
import com.elvalio.digitalgh.network.response.WarnMessageResponse;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Message list and detail use root-relative paths, so they resolve against the host root rather
 * than any path in the base URL.
 */
public interface MessageApi {
    /*
     获取消息列表
     */
    @GET("/message/list?pageSize=10")
    Flowable<MessagePagerResponse> getMessage(@Query("pageNum") int pageNum, @Query("userId") int userId);

    /**
     * 获取消息明细
     */
    @GET("/message/{id}")
    Flowable<WarnMessageResponse> getWarnMessageDetail(@Path("id") int id);


    /**
     * 建议
     */
    @POST("/warning/monitor/comment")
    Flowable<MapObjectResponse> addSuggestion(@Query("warningId") int id, @Query("content") String content);

    /**
     * 点赞
     */
    @POST("/warning/monitor/handlerUp")
    Flowable<MapObjectResponse> handlerUp(@Query("warningId") int id);

    /**
     * Posts to the same /message/push endpoint as pushMessageFill. This one serializes a
     * PushMessage object as the body, while the other sends a plain string map, so both must
     * produce a body shape the server accepts.
     */
    @POST("/message/push")
    Flowable<StringResponse> pushMessage(@Body PushMessage pushMessage);

    /**
     * 推送消息
     */
    @POST("/message/push")
    Flowable<StringResponse> pushMessageFill(@Body Map<String,String> params);
}
