/*
 * A serializable BaseInfo that holds a flow's data. apps starts as an empty list and every other
 * field starts as null. createdBy, deletedBy and updatedBy all use the FlowsInfoCreatedBy type.
 */
package network.mintex.module_kyc.entity.export

import java.io.Serializable
import java.util.ArrayList

class FlowsInfo : BaseInfo(), Serializable {
    var apps = ArrayList<FlowsInfoApp>()
    var createdAt: String? = null
    var createdBy: FlowsInfoCreatedBy? = null
    var deletedBy: FlowsInfoCreatedBy? = null
    var finishScreen : ArrayList<String>? = null
    var flowId : String? = null
    var id : Int? = null
    var identityDocument  : ArrayList<String>? = null
    var name : String? = null
    var remarks : String? = null
    var selfie  : ArrayList<String>? = null
    var updatedAt: String? = null
    var updatedBy: FlowsInfoCreatedBy? = null
}
