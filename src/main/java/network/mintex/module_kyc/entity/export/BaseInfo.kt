/*
 * Carries a result's message and code; isSuccess reads only message, so any code with a null
 * message counts as success.
 */
package network.mintex.module_kyc.entity.export

/**
 * Base of the exported results. ApiUseCase.disposeError sets message and code on a failed
 * response, and always a non-null message, so isSuccess holds until then.
 */
open class BaseInfo {
    var message: String? = null
    var code: Int = 0

    val isSuccess: Boolean
        get() = message == null
}
