package kyc.network

import network.api.ApiClient

object KycServiceProvider {
    /**
     * Run this before getService so the shared client is set up.
     */
    fun initialize() {
        ApiClient.getInstance().setup()
    }

    fun getService(): KycApiService {
        return ApiClient.getInstance().createService() as KycApiService
    }

}
