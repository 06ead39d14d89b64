package app.api

import com.valdaza.belvaro.responseVO.AppInitialInfoVO
import com.valdaza.belvaro.responseVO.RepoSeqInfoVO
import retrofit2.Response
import retrofit2.http.GET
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

    @GET("app/sequence")
    suspend fun fetchSeqInfo(): Response<RepoSeqInfoVO>
}
