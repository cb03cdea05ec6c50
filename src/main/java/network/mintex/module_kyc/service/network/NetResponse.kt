/*
 * Generic wrapper for server responses, with a code, optional data, a message and count fields.
 * isSucc is true only when the code is "200" or "201". The default code "-9999" means a new,
 * unfilled instance is never successful.
 */
package network.mintex.module_kyc.service.network

import androidx.annotation.Keep
import java.io.Serializable

@Keep
open class NetResponse<T>(
    var code: String = "-9999",
    var data: T? = null,
    var message: String = "",
    var totalCount: Int = 0,
    var total: Int = 0,
) : Serializable{
    var isRefresh: Boolean = true
    val isSucc : Boolean
        get() {
            return code == "200" || code == "201"
        }
}
