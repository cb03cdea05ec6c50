/*
 * Four document kinds; RESIDENCE_PERMIT has no matching CaptureState key.
 */
package network.mintex.module_kyc.entity.ui.data

enum class DocumentType {
    ID_CARD, DRIVER_LICENSE, PASSPORT, RESIDENCE_PERMIT
}
