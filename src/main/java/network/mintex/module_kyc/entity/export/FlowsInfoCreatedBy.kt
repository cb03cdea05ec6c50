/*
 * Empty Serializable class holding no data, so instances compare only by identity.
 */
package network.mintex.module_kyc.entity.export

import java.io.Serializable

class FlowsInfoCreatedBy(
) : Serializable
