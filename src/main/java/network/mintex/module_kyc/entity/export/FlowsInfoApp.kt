/*
 * Holds one app record as read-only Serializable properties, nesting a FlowsInfoPartner and three
 * FlowsInfoCreatedBy references so the whole object graph can be Java-serialized.
 */
package network.mintex.module_kyc.entity.export

import java.io.Serializable
import java.util.ArrayList

/**
 * Generated equals compares all seventeen properties, and the FlowsInfoCreatedBy ones compare by
 * identity.
 */
data class FlowsInfoApp(
    val appId: String,
    val callbackUrl: String,
    val counties: ArrayList<String>,
    val createdAt: String,
    val createdBy: FlowsInfoCreatedBy,
    val deletedAt: String,
    val deletedBy: FlowsInfoCreatedBy,
    val email: String,
    val flow: String,
    val id: Int,
    val logoUrl: String,
    val name: String,
    val partner: FlowsInfoPartner,
    val remarks: String,
    val status: String,
    val updatedAt: String,
    val updatedBy: FlowsInfoCreatedBy
) : Serializable
