/*
 * Turns a finish-screen code into a FinishScreenType by exact uppercase match; anything else, such
 * as "approved", gives PROCESSING.
 */
package app.kyc.flow

import network.mintex.module_kyc.entity.ui.data.FinishScreenType

object FinishScreenTypeParser {
    fun parseFinishScreenType(value: String): FinishScreenType {
        return when (value) {
            "PROCESSING" -> FinishScreenType.PROCESSING
            "APPROVED" -> FinishScreenType.APPROVED
            "REJECTED" -> FinishScreenType.REJECTED
            else -> FinishScreenType.PROCESSING
        }
    }
}
