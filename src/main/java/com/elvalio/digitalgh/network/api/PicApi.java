package com.elvalio.digitalgh.network.api;

import com.elvalio.digitalgh.network.response.PicturesResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;

/**
 * 图片相关接口
 */
public interface PicApi {

    /**
     * 获取启动页图片
     *
     * @return
     */
    @GET("app/pic/login")
    Flowable<PicturesResponse> getSplashPics();

    /**
     * 获取轮播图图片
     *
     * @return
     */
    @GET("app/pic/rotation")
    Flowable<PicturesResponse> getCarouselPic();
}
