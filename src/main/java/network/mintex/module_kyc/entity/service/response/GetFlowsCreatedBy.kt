/*
 * Declares an empty class carrying no fields or members.
 */
package network.mintex.module_kyc.entity.service.response

class GetFlowsCreatedBy
