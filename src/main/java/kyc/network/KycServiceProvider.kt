/*
 * Sets up the shared ApiClient and creates KycApiService instances from it.
 */
package kyc.network

import network.api.ApiClient

object KycServiceProvider {
    fun initialize() {
        ApiClient.instance.initRetrofit()
    }

    fun getService(): KycApiService {
        return ApiClient.instance.createService()
    }

}
