/*
 * Declares every HTTP call the app makes as a Retrofit service interface, covering account login
 * and registration, verification codes, emergency contacts and SOS, activity and team features,
 * rankings, growth records, app and firmware update checks, file downloads, map place searches,
 * and GoMore and Strava integrations. Retrofit generates the implementation at runtime from the
 * annotations, so each method only describes a request: its verb, its URL, and where its arguments
 * go. Each call returns an RxJava 2 Observable, so Retrofit must be built with an RxJava 2 call
 * adapter, and no request is sent until something subscribes. Callers build the parameter maps,
 * subscribe, and unwrap the typed result models.
 */
package com.zallelin.jclifexd.NetWork.api;

import com.zallelin.jclifexd.model.ActivitvtiesData;
import com.zallelin.jclifexd.model.ActivitvtiesPK;
import com.zallelin.jclifexd.model.Activitvtiesmsg;
import com.zallelin.jclifexd.model.Activitvtiesteam;
import com.zallelin.jclifexd.model.AppUpdateData;
import com.zallelin.jclifexd.model.Created;
import com.zallelin.jclifexd.model.JoinUserResult;
import com.zallelin.jclifexd.model.NetResultData;
import com.zallelin.jclifexd.model.QueryUserStatemsg;
import com.zallelin.jclifexd.model.RankData;
import com.zallelin.jclifexd.model.Recordmian;
import com.zallelin.jclifexd.model.RootRecord;
import com.zallelin.jclifexd.model.SosContact;
import com.zallelin.jclifexd.model.UpdateData;
import com.zallelin.jclifexd.model.UploadData;
import com.zallelin.jclifexd.model.UploadGpsData;
import com.zallelin.jclifexd.model.UserInfoQuery;
import com.zallelin.jclifexd.model.gomore.FindInfo;
import com.zallelin.jclifexd.model.gomore.GomoreInfo;
import com.zallelin.jclifexd.model.gomore.GomoreUserInfo;
import com.zallelin.jclifexd.model.gomore.GomoreWorkdData;
import com.zallelin.jclifexd.model.gomore.StravasTokenInfo;
import com.zallelin.jclifexd.model.gomore.StravasUploads;
import com.zallelin.jclifexd.model.googleinfo.ResultRoot;
import com.zallelin.jclifexd.model.googleinfo.SeachResultRoot;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ZallelinApi {


    /**
     * Ends in a slash, which Retrofit requires of a base URL. Relative paths without a leading
     * slash, such as user/register, are appended after it; a path starting with a slash would
     * instead replace everything after the host. The constant is implicitly public static final
     * like every interface field.
     */
    String baseurl ="https://app.vendor-cloud.example/";


    /**
     * Concatenated directly into the GoMore annotation paths, for example with login/login.php, so
     * this trailing slash is the only separator between the prefix and the file name. Removing it
     * would join the two into one malformed segment. Because annotation values must be
     * compile-time constants, this has to stay a constant string built from literals; a value
     * computed at runtime could not be used in those annotations.
     */
    String Gomorebaseurl="https://cnsandbox.gomore.club/v2/api/";


    /**
     *  用户登录(格式)
     * @param parms
     * @return
     */
    @FormUrlEncoded
    @POST("user/loginAuth")
    Observable<NetResultData<String>> loginAuth(@FieldMap Map<String, Object> parms);


    /**
     * 用户登录
     *
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<NetResultData<String>> login(@FieldMap Map<String, Object> parms);

    /**
     * 用户注册
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<NetResultData> register(@FieldMap Map<String, Object> parms);


    /**
     * 忘记密码
     *
     */
    @FormUrlEncoded
    @POST("user/retrieve")
    Observable<NetResultData> findPassword(@FieldMap Map<String, Object> parms);


    /**
     * 邮箱验证码发送
     * @param parms
     * @return
     */
    @GET("sms/sendEmail")
    Observable<NetResultData> getEmailCode(@QueryMap Map<String, Object> parms);


    /**
     * 短信验证码发送
     * @param parms
     * @return
     */
    @GET("sms/send")
    Observable<NetResultData> getSmsCode(@QueryMap Map<String, Object> parms);


    /**
     * 发起SOS
     * @param uid
     * @param lat
     * @param lng
     * @return
     */
    @POST("https://api.vendor-cloud.example/pushServer/api/sos/sos")
    Observable<SosContact>  sendSos(@Query("uid") String uid, @Query("lat") String lat,@Query("lng") String lng);


    /**
     * 查询所有紧急联系人
     * @param uid
     * @return
     */
    @GET("https://api.vendor-cloud.example/pushServer/api/sos/queryAll")
    Observable<SosContact>  getAllContact(@Query("uid") String uid);


    /**
     * 删除紧急联系人
     * @return
     */
    @POST("https://api.vendor-cloud.example/pushServer/api/sos/delete")
    Observable<SosContact>  deleteContact(@Query("id") String id);


    /**
     *  添加紧急联系人
     */

    @POST("https://api.vendor-cloud.example/pushServer/api/sos/add")
    Observable<SosContact>  addContact(@Query("uid") String uid, @Query("uname") String uname,@Query("phone") String phone,@Query("remake") String remake);


    /**
     *  更新紧急联系人
     */

    @POST("https://api.vendor-cloud.example/pushServer/api/sos/update")
    Observable<SosContact>  editContact(@Query("id") String id,@Query("uid") String  uid, @Query("uname") String uname,@Query("phone") String phone,@Query("remake") String remake);


    /**
     * 活动banner
     * @param parms
     * @return
     */

    @GET("https://app.vendor-cloud.example/jcloud/jclifedata/appResources/queryBanner")
    Observable<ActivitvtiesData> getActivity(@QueryMap Map<String, Object> parms);


    /**
     *  储存数据参数
     */

    @POST("https://app.vendor-cloud.example/jcloud/jclifedata/data/save")
    Observable<NetResultData> uploadData(@Body UploadData body);

    /**
     *  储存GPS参数
     */

    @POST("https://app.vendor-cloud.example/jcloud/jclifedata/data/saveGps")
    Observable<NetResultData> uploadGpsData(@Body UploadGpsData body);


    /**
     * 查询GPS
     */

    @GET("https://api.vendor-cloud.example/device/resource/updategps?type=1755")
    Observable<NetResultData> downLoadGpsFile();


    /**
     * 上传用户头像
     */

    @Multipart
    @POST("userInfo/avatar")
    Observable<NetResultData<String>> updateIcon(@Part MultipartBody.Part file,
                                                 @PartMap Map<String, RequestBody> maps);

    /**
     * 上传分享图片
     */

    @Multipart
    @POST("share/upImg")
    Observable<NetResultData<String>> updateImage(@Part MultipartBody.Part file,
                                                  @PartMap Map<String, RequestBody> maps);

    /**
     * 上传活动海报
     */

    @Multipart
    @POST("https://app.vendor-cloud.example/jcloud/jclifedata/activites/uploadPoster")
    Observable<NetResultData<String>> uploadPoster(@Part MultipartBody.Part file,
                @PartMap Map<String, RequestBody> maps);

    /**
     * 邮箱修改密码
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("user/updatePwd")
    Observable<NetResultData> changePsd(@FieldMap Map<String, Object> params);

    /**
     * 修改手机号
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/updatePhone")
    Observable<NetResultData> changePhone(@FieldMap Map<String, Object> params);

    /**
     * 查询apk更新
     */
    @GET("https://api.vendor-cloud.example/device/appupdate/query")
    Observable<AppUpdateData> queryAppVersion(@QueryMap Map<String, String> params);

    /**
     * 查询手表固件更新
     */
    @GET("https://api.vendor-cloud.example/device/firmware/v2/update")
    Observable<UpdateData> queryDeviceVersion(@QueryMap Map<String, String> params);

    /**
     * 通过url 下载文件
     * @param url
     * @return
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadIcon(@Url String url);

    /**
     * 通过url 下载文件
     * @param url
     * @return
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadPath(@Url String url);

    /**
     *@Description 修改用户信息
     */
    @POST("https://api.vendor-cloud.example/intlsso/userInfo/save")
    @FormUrlEncoded
    Observable<NetResultData<String>> saveUserInfo(@FieldMap Map<String, String> params);

    /**
     * openToken是否有效
     * @param query
     * @param token
     * @return
     */
    @GET("user/validateToken")
    Observable<NetResultData> getUserId(@Query("query") boolean query,@Query("token") String  token);

    /**
     * 根据uid查询用户信息
     * @return
     */
    @GET("https://api.vendor-cloud.example/intlsso/userInfo/query" )
    Observable<NetResultData<UserInfoQuery>> getUserInfo(@Query("uid")String uid );

    /**
     * 查询用户是否已激活
     * @return
     */
    @GET("user/queryActivate" )
    Observable<NetResultData<UserInfoQuery>> activateQuery  (@Query("uid")String uid );

    /**
     *@Description 活动查询
     */
    @GET("https://app.vendor-cloud.example/jcloud/jclifedata/activites/query")
    Observable<ActivitvtiesData> getquery(@QueryMap Map<String, Object> params);

    /**
     *@Description 已经创建活动查询
     */
    @GET("https://app.vendor-cloud.example/jcloud/jclifedata/activites/queryAll")
    Observable<Created> queryAll(@QueryMap Map<String, Object> params);

    /**
     *@Description 审核活动查询
     */
    @GET("https://app.vendor-cloud.example/jcloud/jclifedata/activites/queryAuditAll")
    Observable<Created> queryAuditAll(@QueryMap Map<String, Object> params);

    /**
     *@Description 创建活动
     */
    @POST("https://app.vendor-cloud.example/jcloud/jclifedata/activites/create")
    Observable<Activitvtiesmsg> create(@QueryMap Map<String, Object> params);

    /**
     *@Description 活动查询 某个用户状态
     */
    @GET("https://app.vendor-cloud.example/jcloud/jclifedata/activites/queryUserState")
    Observable<QueryUserStatemsg> getqueryUserState(@QueryMap Map<String, Object> params);

    /**
     *@Description 活动排行
     */
    @GET("https://app.vendor-cloud.example/jcloud/jclifedata/activites/rank")
    Observable<RankData> rank(@QueryMap Map<String, Object> params);

    /**
     *@Description 活动点赞
     */
    @POST("https://app.vendor-cloud.example/jcloud/jclifedata/activites/liked/add")
    Observable<Activitvtiesmsg> huodongliked(@QueryMap Map<String, Object> params);

    /**
     *@Description 团队点赞
     */
    @POST("https://app.vendor-cloud.example/jcloud/jclifedata/team/liked/add")
    Observable<Activitvtiesmsg> liked(@QueryMap Map<String, Object> params);
    /**
     *@Description 参加活动
     */
    @POST("https://app.vendor-cloud.example/jcloud/jclifedata/activites/join")
    Observable<Activitvtiesmsg> huodongjoin(@QueryMap Map<String, Object> params);

    /**
     *@Description 加入团队
     */
    @POST("https://app.vendor-cloud.example/jcloud/jclifedata/team/join")
    Observable<Activitvtiesmsg> join(@QueryMap Map<String, Object> params);

    /**
     *@Description 退出团队
     */
    @POST("https://app.vendor-cloud.example/jcloud/jclifedata/team/quitTeam")
    Observable<Activitvtiesmsg> quitTeam(@QueryMap Map<String, Object> params);

    /**
     *@Description 退出活动
     */
    @POST("https://app.vendor-cloud.example/jcloud/jclifedata/activites/quit")
    Observable<Activitvtiesmsg> quit(@QueryMap Map<String, Object> params);

    /**
     *@Description 团队查询
     */
    @GET("https://app.vendor-cloud.example/jcloud/jclifedata/team/info/queryAll")
    Observable<Activitvtiesteam> getqueryAll();

    /**
     *@Description 团队成员查询
     */
    @GET("https://app.vendor-cloud.example/jcloud/jclifedata/team/queryMember")
    Observable<Activitvtiesteam> getqueryMember(@QueryMap Map<String, Object> params);

    /**
     * 谷歌附近地点搜索
     */
    @GET("https://maps.googleapis.com/maps/api/place/nearbysearch/json?")
    Observable<ResultRoot> googleSeach(@QueryMap Map<String, Object> params);

    /**
     * 意见反馈接口
     */
    @FormUrlEncoded
    @POST("https://api.vendor-cloud.example/intlsso/opinion/save")
    Observable<NetResultData> feedBack(@FieldMap Map<String, String> params);

    /**
     *@Description 保存活动审核结果
     */
    @POST("https://app.vendor-cloud.example/jcloud/jclifedata/activites/saveAuditResult")
    Observable<Activitvtiesmsg> saveAuditResult(@QueryMap Map<String, Object> params);

    /**
     *@Description 推送
     */
    @POST("https://app.vendor-cloud.example/jcloud/jclifedata/push/save")
    Observable<Activitvtiesmsg> save(@QueryMap Map<String, Object> params);


    /**
     * 搜索联想地点
     * @param params
     * @return
     */
    @GET("https://maps.googleapis.com/maps/api/geocode/json?")
    Observable<SeachResultRoot> googleInputSeach(@QueryMap Map<String, Object> params);


    /**
     * 每日活动排行
     * @param params
     * @return
     */
    @GET("https://app.vendor-cloud.example/jcloud/jclifedata/rank/activity/day")
    Observable<RankData> getRank(@QueryMap Map<String, Object> params);


    /**
     * 每月活动排行
     * @param params
     * @return
     */
    @GET("https://app.vendor-cloud.example/jcloud/jclifedata/rank/activity/month")
    Observable<RankData> getTotalRank(@QueryMap Map<String, Object> params);


    /**
     * 查询哪些活动用户参加了
     */
    @GET("https://app.vendor-cloud.example/jcloud/jclifedata/activites/queryJoinUser")
    Observable<JoinUserResult> queryJoinUser(@QueryMap Map<String, Object> params);

    /**
     * 根据UID 查询等级
     * @param params
     * @return
     */

    @GET("https://app.vendor-cloud.example/jcloud/jclifedata/growth/queryGrade")
    Observable<RootRecord> queryGrade(@QueryMap Map<String, Object> params);

    /**
     *  查询年份总结
     * @param params
     * @return
     */
    @GET("https://app.vendor-cloud.example/jcloud/jclifedata/growth/queryYearRecord")
    Observable<Recordmian>  queryYearRecord(@QueryMap Map<String, Object> params);


    /**
     *  查询月份总结
     * @param params
     * @return
     */
    @GET("https://app.vendor-cloud.example/jcloud/jclifedata/growth/queryMonthRecord")
    Observable<Recordmian>  queryMonthRecord(@QueryMap Map<String, Object> params);


    /**
     *gomore 登录接口
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(Gomorebaseurl + "login/login.php")
    Observable<GomoreUserInfo>  GomoreLogin(@FieldMap Map<String, Object> params);


    /**
     *gomore 用户信息修改接口
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(Gomorebaseurl + "user/edit.php")
    Observable<GomoreUserInfo>  GomoreEdit(@FieldMap Map<String, Object> params);


    /**
     *gomore 上传记录接口
     * @param file
     * @param maps
     * @return
     */

    @Multipart
    @POST(Gomorebaseurl + "workout/upload.php")
    Observable<GomoreUserInfo>  GomoreUpload(@Part MultipartBody.Part file,
                                             @PartMap Map<String, RequestBody> maps);



    /**
     *gomore eft历史数据查詢
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(Gomorebaseurl + "workout/workout_data.php")
    Observable<GomoreWorkdData>  GomoreWorkoutData(@FieldMap Map<String, Object> params);


    /**
     *gomore eft等待審核接口
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(Gomorebaseurl + "workout/calculate.php")
    Observable<GomoreUserInfo>  isOK(@FieldMap Map<String, Object> params);

    /**
     *gomore eft登录態是否失效
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST(Gomorebaseurl + "login/check_user_token.php")
    Observable<GomoreUserInfo>  check_user_token(@FieldMap Map<String, Object> params);


    /**
     * stravas 授权头信息
     * @param params
     * @return
     */
    @GET("https://www.strava.com/oauth/mobile/authorize")
    Observable<Object>  stravalogon(@QueryMap Map<String, Object> params);


    /**
     * stravas 获取Token
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("https://www.strava.com/oauth/token")
    Observable<StravasTokenInfo>  Strvastoken(@FieldMap Map<String, Object> params);


    /**
     * stravas 上传运动中数据
     * @param Authorization
     * @param file
     * @param maps
     * @return
     */
    @Multipart
    @POST("https://www.strava.com/api/v3/uploads")
    Observable<StravasUploads>  Strvasuploads(@Header("Authorization") String Authorization,@Part MultipartBody.Part file,
                                              @PartMap Map<String, RequestBody> maps);

    /**
     *PK 排行接口
     * @param params
     * @return
     */

    @GET("https://app.vendor-cloud.example/jcloud/jclifedata/team/pk/result")
    Observable<ActivitvtiesPK>  pkresult(@QueryMap Map<String, Object> params);


    /**
     * find查询
     * @param params
     * @return
     */

    @GET("https://app.vendor-cloud.example/jcloud/jclifedata/gomore/query")
    Observable<FindInfo>  Findquery(@QueryMap Map<String, Object> params);

    /**
     * find存储
     * @param params
     * @return
     */
    @POST("https://app.vendor-cloud.example/jcloud/jclifedata/gomore/save")
    Observable<FindInfo>  Savequery(@QueryMap Map<String, Object> params);


    /**
     * stravas 查询最后一次上传的时间
     * @param params
     * @return
     */
    @GET("https://app.vendor-cloud.example/jcloud/jclifedata/strava/queryLastTime")
    Observable<GomoreInfo>  queryLastTime (@QueryMap Map<String, Object> params);


    /**
     * stravas 保存最后一次上传的时间
     * @param params
     * @return
     */
    @POST("https://app.vendor-cloud.example/jcloud/jclifedata/strava/saveLastTime")
    Observable<GomoreInfo>  saveLastTime(@QueryMap Map<String, Object> params);

    /**
     * 保存第三方账号信息
     * @param params
     * @return
     */
    @POST("https://app.vendor-cloud.example/jcloud/usercenter/third/save")
    Observable<GomoreInfo>  thirdinfo(@QueryMap Map<String, Object> params);

    /**
     * 上传信息储存ota接口
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("https://app.vendor-cloud.example/jcloud/usercenter/applog/save")
    Observable<NetResultData>  uploadOtaLog(@FieldMap Map<String, Object> params);


    /**
     * Cancels an event the user created.
     */
    @POST("https://app.vendor-cloud.example/jcloud/jclifedata/activites/delete")
    Observable<Activitvtiesmsg> deleteactivity(@QueryMap Map<String, String> params);
}
