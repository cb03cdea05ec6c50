package app.kyc.usecase

import android.util.Log
import kyc.network.KycServiceProvider
import network.mintex.module_kyc.entity.export.FlowsInfo
import network.mintex.module_kyc.entity.service.response.GetFlowsRsp
import retrofit2.awaitResponse

/**
 * Loads the verification flows for a user and copies them into a FlowsInfo; a failed response
 * yields an empty FlowsInfo carrying the error from disposeError.
 */
class GetFlowsUseCase : ApiUseCase<GetFlowsRsp>() {
    suspend fun requestGetFlows(userId: String): FlowsInfo {
        val call = KycServiceProvider.getService().getFlows(userId)
        val response = call.awaitResponse()
        Log.i("UserCase", "getFlows: $response")
        val result = FlowsInfo()
        if (response.isSuccessful) {
            response.body()?.let {
                it.data?.let { rsp ->
                    val flows = FlowsInfo()
                    flows.flowId = rsp.flowId
                    // Null entries are dropped, and a null list leaves that field at its default.
                    rsp.identityDocument?.let { list ->
                        flows.identityDocument = ArrayList(list.filterNotNull())
                    }
                    rsp.finishScreen?.let { list ->
                        flows.finishScreen = ArrayList(list.filterNotNull())
                    }
                    rsp.selfie?.let { list ->
                        flows.selfie = ArrayList(list.filterNotNull())
                    }
                    return flows
                }
            }
        } else {
            disposeError(result, response)
        }
        return result
    }
}
