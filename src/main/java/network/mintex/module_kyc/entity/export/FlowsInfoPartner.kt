/*
 * Holds one partner record as read-only Serializable properties, including its apps list and three
 * FlowsInfoCreatedBy references.
 */
package network.mintex.module_kyc.entity.export

import java.io.Serializable
import java.util.ArrayList

/**
 * Generated equals covers all thirteen properties, including the isEnabled and isTester flags.
 */
data class FlowsInfoPartner(
    val apps: ArrayList<String>,
    val createdAt: String,
    val createdBy: FlowsInfoCreatedBy,
    val deletedBy: FlowsInfoCreatedBy,
    val email: String,
    val id: Int,
    val isEnabled: Boolean,
    val isTester: Boolean,
    val logoUrl: String,
    val name: String,
    val remarks: String,
    val updatedAt: String,
    val updatedBy: FlowsInfoCreatedBy
) : Serializable
