/*
 * Maps document type codes to DocumentType values, and DocumentType values to localised display
 * names from string resources.
 */
package app.kyc.flow

import android.content.Context
import network.mintex.module_kyc.R
import network.mintex.module_kyc.entity.ui.data.DocumentType

object DocumentTypeMapper {
    fun parseDocumentType(type: String?): DocumentType {
        // Null and any unmatched code, including the same word in different case, fall back to
        // ID_CARD.
        return when (type) {
            "id_card" -> DocumentType.ID_CARD
            "passport" -> DocumentType.PASSPORT
            "residence_permit" -> DocumentType.RESIDENCE_PERMIT
            "driving_license" -> DocumentType.DRIVER_LICENSE
            else -> DocumentType.ID_CARD
        }
    }

    fun getDocumentTypeName(context: Context, type: DocumentType): String {
        // This when has no else branch, so a new DocumentType value fails to compile until a
        // branch is added here.
        return when (type) {
            DocumentType.ID_CARD -> context.getString(R.string.kyc_verify_document_id_card)
            DocumentType.PASSPORT -> context.getString(R.string.kyc_verify_document_passport)
            DocumentType.RESIDENCE_PERMIT -> context.getString(R.string.kyc_verify_document_residence_permit)
            DocumentType.DRIVER_LICENSE -> context.getString(R.string.kyc_verify_document_driver_license)
        }
    }
}
