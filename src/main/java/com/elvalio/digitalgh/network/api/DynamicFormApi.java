package com.elvalio.digitalgh.network.api;

import com.elvalio.digitalgh.entities.DynamicForm;
import com.elvalio.digitalgh.network.response.AvailableDynamicFormResponse;
import com.elvalio.digitalgh.network.response.DynamicFormDataResponse;
import com.elvalio.digitalgh.network.response.DynamicFormItemResponse;
import com.elvalio.digitalgh.network.response.DynamicFormPagerResponse;
import com.elvalio.digitalgh.network.response.DynamicFormStatusPagerResponse;
import com.elvalio.digitalgh.network.response.MapResponse;
import com.elvalio.digitalgh.network.response.ReportUserResponse;
import com.elvalio.digitalgh.network.response.StringResponse;
import com.elvalio.digitalgh.network.response.UploadImgResponse;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 动态表单相关api
 */
public interface DynamicFormApi {

    //region new

    /**
     * 填写动态表单
     *
     * @param formId
     * @param content
     * @return
     */
    @POST("dynamicData/createDynamicData")
    Flowable<StringResponse> fillDynamicForm(@Query("formId") String formId,
                                             @Query("content") String content);

    /**
     * 用户填写内容
     *
     * @param formId 表单id
     * @param userId 用户id
     * @return
     */
    @POST("dynamicData/findUserFillData")
    Flowable<DynamicFormDataResponse> findUserFillData(@Query("formId") int formId,
                                                       @Query("userId") int userId);
    //endregion

    /**
     * 获取动态表单信息
     *
     * @param pageNum
     * @param queries
     * @return
     */
    @GET("/dynamic/form/findDynamicFormInfo?pageSize=20")
    Flowable<DynamicFormPagerResponse> getDynamicFormInfo(@Query("pageNum") int pageNum, @QueryMap Map<String, String> queries);

    /**
     * 批量删除动态表单
     *
     * @param ids
     * @return
     */
    @POST("/dynamic/form/deleteBatchs")
    Flowable<StringResponse> deleteDynamicForm(@Query("ids") String ids);

    /**
     * 创建动态表单
     *
     * @param dynamicForm
     * @return
     */
    @POST("/dynamic/form")
    Flowable<StringResponse> createDynamicForm(@Body DynamicForm dynamicForm);

    /**
     * 更新动态表单
     *
     * @param dynamicForm
     * @return
     */
    @PUT("/dynamic/form")
    Flowable<StringResponse> updadteDynamicForm(@Body DynamicForm dynamicForm);

    /**
     * 获取某个动态表单的字段明细
     *
     * @param formId
     * @return
     */
    @GET("/dynamic/column/findFormDetial")
    Flowable<DynamicFormItemResponse> getDynamicFormItem(@Query("formId") int formId);

    /**
     * 获取可以填报的动态表单
     *
     * @return
     */
    @GET("/dynamic/form/fill?pageSize=20")
    Flowable<AvailableDynamicFormResponse> getDynamicForms(@Query("pageNum") int pageNum);

    /**
     * 上传截图
     */
    @POST("/image/upload")
    @Multipart
    Flowable<UploadImgResponse> uploadImg(@Part MultipartBody.Part file);

    /**
     * 填报状态查询
     *
     * @param formId
     * @return
     */
    @GET("/dynamic/form/review/record/list?pageSize=20")
    Flowable<DynamicFormStatusPagerResponse> getDynamicFormStatus(@Query("pageNum") int pageNum, @Query("formId") int formId);

    /**
     * 获取报送人员名单
     */
    @GET("/insight/form/person/list")
    Flowable<ReportUserResponse> getReportUserData(@Query("formId") int formId, @Query("date") String month);

    /**
     * 获取提交信息
     *
     * @param formId
     * @param month
     * @return
     */
    @GET("/insight/form/person/count")
    Flowable<MapResponse> getInsightData(@Query("formId") String formId, @Query("date") String month);

    /**
     * 审核
     */
    @PATCH("/dynamic/form/review")
    Flowable<StringResponse> review(@Body Map<String, String> params);
}
