/*
 * Creates and keeps the Retrofit client behind KycApiService, with Gson conversion, a coroutine
 * call adapter, 30-second timeouts, connection retry and the shared SignatureInterceptor. Retrofit
 * is built on the first createService call and rebuilt by resetBaseUrl.
 */
package network.api

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import kotlin.LazyThreadSafetyMode.SYNCHRONIZED
import kyc.network.KycApiService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ApiClient {

    val signingInterceptor: SignatureInterceptor = SignatureInterceptor()

    /**
     * A new value only takes effect after initRetrofit runs. SignatureInterceptor also cuts this
     * many characters off each request URL.
     */
    var baseUrl = API_BASE_URL

    var retrofit: Retrofit? = null

    // reset base URL to default
    fun resetBaseUrl(){
        baseUrl = API_BASE_URL
        initRetrofit()
    }

    fun createService(): KycApiService {
        // Builds the client lazily, so the first call uses the baseUrl in effect at that moment.
        if (retrofit == null) {
            initRetrofit()
        }
        return retrofit!!.create(KycApiService::class.java)
    }

    companion object {
        private const val API_BASE_URL = "https://api.sample.example"

        /**
         * One shared client. SYNCHRONIZED makes concurrent first access create exactly one
         * instance.
         */
        val instance by lazy(SYNCHRONIZED) { ApiClient() }
    }
    /**
     * Replaces any earlier Retrofit, so later createService calls use the current baseUrl.
     */
    fun initRetrofit() {
        val httpLoggingInterceptor = HttpLoggingInterceptor().apply {
            this.level = HttpLoggingInterceptor.Level.BODY
        }
        val httpClient = OkHttpClient.Builder().apply {
            connectTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)

            addInterceptor(signingInterceptor)
        }.build()

        val builder = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .baseUrl(baseUrl)

        retrofit = builder.build()
    }

}
