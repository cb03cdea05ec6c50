/*
 * String keys for the capture steps: front and back of ID cards and driver licenses, a single
 * passport step, selfie, liveness, and finish.
 */
package network.mintex.module_kyc.entity.ui.data

object CaptureState {
    const val ID_CARD_FRONT = "id_card_front"
    const val ID_CARD_BACK = "id_card_back"
    const val PASSPORT = "passport"
    const val DRIVER_LICENSE_FRONT = "driver_license_front"
    const val DRIVER_LICENSE_BACK = "driver_license_back"
    const val SELFIE_CAPTURE = "selfie_capture"
    const val LIVENESS_CAPTURE = "liveness_capture"
    const val FINISH = "finish"
}
