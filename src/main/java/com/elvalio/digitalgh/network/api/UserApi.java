package com.elvalio.digitalgh.network.api;

import com.elvalio.digitalgh.entities.Role;
import com.elvalio.digitalgh.entities.Statement;
import com.elvalio.digitalgh.network.response.UserResponse;
import com.elvalio.digitalgh.network.response.base.BaseResponse;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 用户相关api
 */
public interface UserApi {

    /**
     * 登录
     *
     * @param username  账号
     * @param password  密码
     * @param loginType 登录端类型（App为"002"）
     * @param clientId  个推clientId，可为空
     * @return data为登录的用户，cookie用于之后的请求
     */
    @FormUrlEncoded
    @POST("user/login")
    Flowable<UserResponse> login(@Field("username") String username, @Field("password") String password,
                                 @Field("loginType") String loginType, @Field("clientId") String clientId);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("user/password")
    Flowable<BaseResponse<Object>> modifyPassword(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    /**
     * 获取用户的角色
     */
    @GET("user/role")
    Flowable<BaseResponse<List<Role>>> getRole(@Query("username") String username);

    /**
     * 获取用户的角色列表
     */
    @GET("user/roles")
    Flowable<BaseResponse<List<Role>>> getRoleList(@Query("username") String username);

    /**
     * 获取声明
     *
     * @param type 1 用户协议
     */
    @GET("user/statement")
    Flowable<BaseResponse<List<Statement>>> getStatement(@Query("type") int type);

    /**
     * 获取免责声明
     */
    @GET("user/disclaimer")
    Flowable<BaseResponse<Statement>> getDisclaimer();
}
