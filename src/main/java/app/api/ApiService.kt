package app.api

import com.valdaza.belvaro.model.Log
import com.valdaza.belvaro.responseVO.AppInitialInfoVO
import com.valdaza.belvaro.responseVO.BaseResponseVO
import com.valdaza.belvaro.responseVO.NotificationDetailVO
import com.valdaza.belvaro.responseVO.RepoLogVO
import com.valdaza.belvaro.responseVO.RepoNotificationVO
import retrofit2.Call
import com.valdaza.belvaro.responseVO.RepoSeqInfoVO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app's REST server, reached at the "connection" preferences baseUrl + basePort.
 */
interface ApiService {
    @GET("app/info")
    suspend fun fetchAppInfo(
        @Query("country") country: String,
        @Query("version") version: Int,
        @Query("os") os: String
    ): Response<AppInitialInfoVO>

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
    fun sendFailedLogs(@Body logs: List<Log>): Call<BaseResponseVO>

    @GET("notification/list")
    suspend fun getNotificationList(
        @Query("keyword") keyword: String,
        @Query("type") type: Int,
        @Query("page") page: Int
    ): Response<RepoNotificationVO>

    @GET("notification/detail")
    suspend fun getNotificationDetail(
        @Query("pushNo") pushNo: Int,
        @Query("deviceTp") deviceTp: String,
        @Query("locationCd") locationCd: String
    ): Response<NotificationDetailVO>

    @GET("app/sequence")
    suspend fun fetchSeqInfo(): Response<RepoSeqInfoVO>
}
