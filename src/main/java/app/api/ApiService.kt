/*
 * Declares the server's Retrofit endpoints. suspend methods return a Response, in which HTTP
 * errors arrive as data while network errors are thrown. Call methods send nothing until they are
 * executed or enqueued. Paths have no leading slash, so they resolve under the base URL's path.
 * Retrofit omits null query and form values.
 */
package app.api

import com.valdaza.belvaro.enums.GENDER_TYPE
import com.valdaza.belvaro.enums.LOGIN_TYPE
import com.valdaza.belvaro.model.Log
import com.valdaza.belvaro.model.repo.RepoBoard
import com.valdaza.belvaro.responseVO.AppInitialInfoVO
import com.valdaza.belvaro.responseVO.BaseResponseVO
import com.valdaza.belvaro.responseVO.NotificationDetailVO
import com.valdaza.belvaro.responseVO.QuestionDetailVO
import com.valdaza.belvaro.responseVO.RepoHistoryVO
import com.valdaza.belvaro.responseVO.RepoLogVO
import com.valdaza.belvaro.responseVO.RepoMainVO
import com.valdaza.belvaro.responseVO.RepoNotificationVO
import com.valdaza.belvaro.responseVO.RepoQuestionVO
import com.valdaza.belvaro.responseVO.RepoSeqInfoVO
import com.valdaza.belvaro.responseVO.UserVO
import kotlin.coroutines.Continuation
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The app's REST server, reached at the "connection" preferences baseUrl + basePort.
 */
interface ApiService {
    /**
     * Fetches startup info for a country, app version and OS name, all sent as query parameters.
     */
    @GET("app/info")
    suspend fun fetchAppInfo(
        @Query("country") country: String,
        @Query("version") version: Int,
        @Query("os") os: String
    ): Response<AppInitialInfoVO>

    /**
     * Fetches the sequence info for a country and OS.
     */
    @GET("app/sequence")
    suspend fun getSeqInfo(
        @Query("country") country: String,
        @Query("os") os: String
    ): Response<RepoSeqInfoVO>

    /**
     * A null password leaves the field out, and the LOGIN_TYPE is written as its toString().
     */
    @FormUrlEncoded
    @POST("user/login")
    suspend fun login(
        @Field("countryCode") countryCode: String,
        @Field("loginId") id: String,
        @Field("password") password: String?,
        @Field("loginTypeCd") type: LOGIN_TYPE,
        @Field("fcmToken") fcmToken: String
    ): Response<UserVO>

    /**
     * This overload of login posts the token, user id and password to user/withdrawal, not to
     * user/login.
     */
    @FormUrlEncoded
    @POST("user/withdrawal")
    suspend fun login(
        @Field("token") token: String,
        @Field("countryCode") countryCode: String,
        @Field("appUserId") appUserId: Int,
        @Field("password") password: String,
        @Field("loginTypeCd") loginType: LOGIN_TYPE
    ): Response<BaseResponseVO>

    /**
     * Returns a Call, so the caller has to enqueue or execute it. A null fcmToken or password is
     * omitted.
     */
    @FormUrlEncoded
    @POST("user/signup")
    fun signUp(
        @Field("countryCode") countryCode: String,
        @Field("loginId") id: String,
        @Field("password") password: String?,
        @Field("loginTypeCd") type: LOGIN_TYPE,
        @Field("fcmToken") fcmToken: String?,
        @Field("marketingYn") marketingYn: String
    ): Call<UserVO>

    /**
     * Posts the old and new passwords, together with the token, device id and user id, to
     * user/password/change.
     */
    @FormUrlEncoded
    @POST("user/password/change")
    suspend fun setHeartBeat(
        @Field("token") token: String,
        @Field("deviceId") deviceId: String,
        @Field("appUserId") appUserId: Int,
        @Field("oldPassword") oldPassword: String,
        @Field("newPassword") newPassword: String
    ): Response<BaseResponseVO>

    /**
     * Posts a device id and an email to user/password/find.
     */
    @FormUrlEncoded
    @POST("user/password/find")
    suspend fun fetch(
        @Field("deviceId") deviceId: String,
        @Field("email") email: String
    ): Response<BaseResponseVO>

    /**
     * Fetches a user's profile by token, user id and country.
     */
    @GET("user/info")
    suspend fun getUserInfo(
        @Query("token") token: String,
        @Query("appUserId") appUserId: Int,
        @Query("countryCode") countryCode: String
    ): Response<UserVO>

    /**
     * Sends the same query to the same path as getUserInfo.
     */
    @GET("user/info")
    suspend fun getOtherData(
        @Query("token") token: String,
        @Query("appUserId") appUserId: Int,
        @Query("countryCode") countryCode: String
    ): Response<UserVO>

    /**
     * Retrofit treats a trailing Continuation as a suspend call, so the Response arrives through
     * it. A null user id or token is dropped from the query.
     */
    @GET("user/check")
    fun getResult(
        @Query("appUserId") userId: String?,
        @Query("token") authToken: String?,
        continuation: Continuation<Response<BaseResponseVO>>
    ): Any?

    @FormUrlEncoded
    @POST("user/update")
    fun updateUserInfo(
        @Field("token") token: String,
        @Field("language") language: String,
        @Field("appUserId") appUserId: Int,
        @Field("gender") gender: GENDER_TYPE?,
        @Field("birthDt") birthYear: String,
        @Field("nickName") nickname: String
    ): Call<UserVO>

    /**
     * The multipart text fields must already be wrapped as RequestBody, while the token goes in
     * the query and the image part carries its own name.
     */
    @Multipart
    @POST("user/image")
    suspend fun uploadProfileImage(
        @Query("token") token: String,
        @Part("countryCode") countryCode: RequestBody,
        @Part("appUserId") appUserId: RequestBody,
        @Part image: MultipartBody.Part
    ): Response<UserVO>

    /**
     * Called by AdminRequestTask, where the body's resultCode selects Success, a dialog message or
     * an Error.
     */
    @FormUrlEncoded
    @POST("admin/request")
    suspend fun requestAdmin(
        @Field("token") token: String,
        @Field("countryCode") countryCode: String
    ): Response<UserVO>

    /**
     * Fetches the main screen's data for one date string.
     */
    @GET("main/data")
    suspend fun getMainData(
        @Query("token") token: String,
        @Query("appUserId") appUserId: Int,
        @Query("countryCode") countryCode: String,
        @Query("date") date: String
    ): Response<RepoMainVO>

    /**
     * Returns a Call. A null deviceUuid is left out; every other field is required.
     */
    @FormUrlEncoded
    @POST("log/send")
    fun sendLog(
        @Field("countryCode") countryCode: String,
        @Field("isSuccess") isSuccess: Int,
        @Field("osType") osType: String,
        @Field("osVersion") osVersion: String,
        @Field("manufacture") manufacture: String,
        @Field("device") device: String,
        @Field("appUserId") appUserId: Int,
        @Field("latitude") latitude: String,
        @Field("longitude") longitude: String,
        @Field("province") province: String,
        @Field("city") city: String,
        @Field("district") district: String,
        @Field("fullAddress") fullAddress: String,
        @Field("sequence") sequence: Long,
        @Field("currentDatetime") currentDatetime: String,
        @Field("locationCd") locationCd: String,
        @Field("deviceUuid") deviceId: String?
    ): Call<RepoLogVO>

    @POST("log/failed")
    fun sendFailedLogs(@Body logs: @JvmSuppressWildcards List<Log>): Call<BaseResponseVO>

    /**
     * Fetches history for one date string.
     */
    @GET("history")
    fun getHistory(
        @Query("token") token: String,
        @Query("deviceId") deviceId: String,
        @Query("appUserId") appUserId: Int,
        @Query("date") date: String
    ): Call<RepoHistoryVO>

    /**
     * Fetches one page of the board list, filtered by type; a null token is omitted.
     */
    @GET("board/list")
    fun getInfoList(
        @Query("token") token: String?,
        @Query("type") type: String,
        @Query("page") page: Int
    ): Call<RepoBoard>

    /**
     * Sends the same request as getInfoList.
     */
    @GET("board/list")
    fun request(
        @Query("token") token: String?,
        @Query("type") type: String,
        @Query("page") page: Int
    ): Call<RepoBoard>

    /**
     * Like the board list, but keyed by device id and sent to board/notice.
     */
    @GET("board/notice")
    fun getNoticeList(
        @Query("deviceId") deviceId: String?,
        @Query("type") type: String,
        @Query("page") page: Int
    ): Call<RepoBoard>

    /**
     * Fetches a notification page filtered by keyword and numeric type.
     */
    @GET("notification/list")
    suspend fun getNotificationList(
        @Query("keyword") keyword: String,
        @Query("type") type: Int,
        @Query("page") page: Int
    ): Response<RepoNotificationVO>

    /**
     * Fetches one notification, identified by pushNo, for a device type and location code.
     */
    @GET("notification/detail")
    suspend fun getNotificationDetail(
        @Query("pushNo") pushNo: Int,
        @Query("deviceTp") deviceTp: String,
        @Query("locationCd") locationCd: String
    ): Response<NotificationDetailVO>

    /**
     * Fetches Q&A entries of one type; a null deviceId is omitted.
     */
    @GET("qna/list")
    fun getQnaList(
        @Query("token") token: String,
        @Query("deviceId") deviceId: String?,
        @Query("type") type: String
    ): Call<RepoQuestionVO>

    /**
     * Each map entry is added as a request header alongside the token query.
     */
    @GET("qna/detail")
    fun getQnaDetail(
        @Query("token") token: String?,
        @Query("id") id: Int,
        @HeaderMap headers: Map<String, String>
    ): Call<QuestionDetailVO>

    /**
     * The token goes in the query and the rest as parts. Null coordinates, order, seq or image are
     * left out, which lets a plain question omit them.
     */
    @Multipart
    @POST("qna/write")
    fun writeQna(
        @Query("token") token: String,
        @Part("type") type: RequestBody,
        @Part("content") content: RequestBody,
        @Part("latitude") latitude: RequestBody?,
        @Part("longitude") longitude: RequestBody?,
        @Part("order") order: RequestBody?,
        @Part("seq") seq: RequestBody?,
        @Part image: MultipartBody.Part?
    ): Call<BaseResponseVO>
}
