/*
 * Two selfie capture modes: a still photo or a video.
 */
package network.mintex.module_kyc.entity.ui.data

enum class SelfieType {
    PHOTO, VIDEO
}
