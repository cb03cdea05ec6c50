/*
 * Three result states a finish screen can take: processing, rejected, approved.
 */
package network.mintex.module_kyc.entity.ui.data

enum class FinishScreenType {
    PROCESSING, REJECTED, APPROVED
}
