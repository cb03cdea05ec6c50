/*
 * Turns a selfie code into a SelfieType; only an exact "VIDEO" gives VIDEO, and everything else
 * gives PHOTO.
 */
package app.kyc.flow

import network.mintex.module_kyc.entity.ui.data.SelfieType

object SelfieTypeParser {
    fun parseSelfieType(value: String): SelfieType {
        return when (value) {
            "PHOTO" -> SelfieType.PHOTO
            "VIDEO" -> SelfieType.VIDEO
            else -> SelfieType.PHOTO
        }
    }
}
