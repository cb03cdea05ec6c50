/*
 * Retrofit interface for the verification backend: it creates, updates, submits and searches
 * applications, reads flows and app information, and uploads files. Each method returns an
 * unexecuted Call of NetResponse, so the caller decides between execute and enqueue. Every
 * endpoint sends the "x-auth-schema:INTERNAL" header. Paths begin with "/", so Retrofit resolves
 * them against the host of the base URL and drops any path segment that the base URL contains.
 */
package kyc.network

import network.mintex.module_kyc.entity.service.request.UpdateApplicationReq
import network.mintex.module_kyc.entity.service.response.CreateApplicationRsp
import network.mintex.module_kyc.entity.service.response.GetAppInformationRsp
import network.mintex.module_kyc.entity.service.response.GetFlowsRsp
import network.mintex.module_kyc.entity.service.response.SearchApplicationRsp
import network.mintex.module_kyc.entity.service.response.SubmitApplicationRsp
import network.mintex.module_kyc.entity.service.response.UpdateApplicationRsp
import network.mintex.module_kyc.entity.service.response.UploadFileRsp
import network.mintex.module_kyc.service.network.NetResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface KycApiService {
    /**
     * The body is a raw RequestBody, so the caller sets its content type and encoding; no
     * converter runs.
     */
    @POST("/v2/internal/applications")
    @Headers("x-auth-schema:INTERNAL")
    fun createApplication(@Body body: RequestBody): Call<NetResponse<CreateApplicationRsp>>

    @PATCH("/v2/internal/applications/{applicationId}")
    @Headers(
        "Content-Type: application/json",
        "x-auth-schema:INTERNAL",
        "Accept: application/json"
    )
    /**
     * The request object is serialised by the converter that the Retrofit instance was built with,
     * and the id is substituted into the path.
     */
    fun updateApplication(
        @Path("applicationId") applicationId: String,
        @Body body: UpdateApplicationReq,
    ): Call<NetResponse<UpdateApplicationRsp>>

    /**
     * Sends no body; the id in the path alone selects the application.
     */
    @POST("/v2/internal/applications/{applicationId}/submit")
    @Headers("x-auth-schema:INTERNAL")
    fun submitApplication(@Path("applicationId") applicationId: String): Call<NetResponse<SubmitApplicationRsp>>

    @GET("/v2/internal/applications")
    @Headers(
        "Content-Type: application/json",
        "x-auth-schema:INTERNAL",
        "Accept: application/json"
    )
    /**
     * userId is sent as a query parameter.
     */
    fun searchApplications(@Query("userId") userId: String): Call<NetResponse<SearchApplicationRsp>>

    @GET("/v1/internal/flows")
    @Headers(
        "Content-Type: application/json",
        "x-auth-schema:INTERNAL",
        "Accept: application/json"
    )
    /**
     * appId is sent as a query parameter.
     */
    fun getFlows(@Query("appId") appId: String): Call<NetResponse<GetFlowsRsp>>

    @GET("/v1/internal/app")
    @Headers(
        "Content-Type: application/json",
        "x-auth-schema:INTERNAL",
        "Accept: application/json"
    )
    /**
     * Takes no parameters.
     */
    fun getAppInformation(): Call<NetResponse<GetAppInformationRsp>>

    /**
     * Each part is an unnamed MultipartBody.Part, so Retrofit takes the form-field names and
     * content types from the parts the caller builds.
     */
    @Multipart
    @POST("/v1/internal/files/upload")
    @Headers("x-auth-schema:INTERNAL")
    fun uploadFile(@Part type: MultipartBody.Part, @Part body: MultipartBody.Part): Call<NetResponse<UploadFileRsp>>
}
