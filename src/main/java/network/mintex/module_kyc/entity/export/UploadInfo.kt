/*
 * Carries one url, empty until assigned, on top of BaseInfo.
 */
package network.mintex.module_kyc.entity.export

class UploadInfo : BaseInfo() {
    var url = ""
}
