/*
 * Mutable, Java-serializable record of one applicant's identity-check data: name, birthday,
 * gender, country and locale, document details, selfie and video strings, ids, status and
 * timestamps, plus a list of check items. Every field starts null except checkItem, and toString
 * prints all of them.
 */
package network.mintex.module_kyc.entity.export

import java.io.Serializable

import network.mintex.module_kyc.entity.ui.data.DocumentType

class UserInfo : BaseInfo(), Serializable {

    var appId: String? = null
    var applicationId: String? = null
    var birthday: String? = null
    /**
     * Starts as an empty, non-null list, so callers can add items without a null check.
     */
    var checkItem=ArrayList<CheckItem>()
    var country: String? = null
    var documentBack: String? = null
    var documentFront: String? = null
    var documentNumber: String? = null
    /**
     * Typed as DocumentType here, while UpdateApplicationReq carries the document type as a plain
     * String.
     */
    var documentType: DocumentType? = null
    var firstName: String? = null
    var gender: String? = null
    var issueDate: String? = null
    var lastName: String? = null
    var locale: String? = null
    var middleName: String? = null
    var partnerId: String? = null
    var platform: String? = null
    var selfie: String? = null
    var status: String? = null
    var submittedAt: String? = null
    var userId: String? = null
    var validUntil: String? = null
    var video: String? = null
    var flowId: String?= null


    /**
     * Names each property in declaration order. checkItem prints through ArrayList's own format,
     * e.g. [a, b], and unset fields print as null.
     */
    override fun toString(): String {
        return "UserInfo(appId=$appId, applicationId=$applicationId, birthday=$birthday, " +
                "checkItem=$checkItem, country=$country, documentBack=$documentBack, " +
                "documentFront=$documentFront, documentNumber=$documentNumber, " +
                "documentType=$documentType, firstName=$firstName, gender=$gender, " +
                "issueDate=$issueDate, lastName=$lastName, locale=$locale, middleName=$middleName, " +
                "partnerId=$partnerId, platform=$platform, selfie=$selfie, status=$status, " +
                "submittedAt=$submittedAt, userId=$userId, validUntil=$validUntil, " +
                "video=$video, flowId=$flowId)"
    }
}
