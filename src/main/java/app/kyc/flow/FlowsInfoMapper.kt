/*
 * Converts each string list in FlowsInfo into a list of UI types by passing every entry through
 * the matching parser. Order and duplicates are kept, and a null list gives an empty result.
 */
package app.kyc.flow

import network.mintex.module_kyc.entity.export.FlowsInfo
import network.mintex.module_kyc.entity.ui.data.DocumentType
import network.mintex.module_kyc.entity.ui.data.FinishScreenType
import network.mintex.module_kyc.entity.ui.data.SelfieType

object FlowsInfoMapper {
    fun getIdentityDocumentTypes(flowsInfo: FlowsInfo): ArrayList<DocumentType> {
        val list = arrayListOf<DocumentType>()
        // Unknown codes are not dropped: ["passport", "visa"] becomes [PASSPORT, ID_CARD].
        flowsInfo.identityDocument?.forEach {
            list.add(DocumentTypeMapper.parseDocumentType(it))
        }
        // A new list is built on each call, so callers may change it without affecting FlowsInfo.
        return list
    }

    fun getSelfieTypes(flowsInfo: FlowsInfo): ArrayList<SelfieType> {
        val list = arrayListOf<SelfieType>()
        flowsInfo.selfie?.forEach {
            list.add(SelfieTypeParser.parseSelfieType(it))
        }
        return list
    }

    fun getFinishScreenTypes(flowsInfo: FlowsInfo): ArrayList<FinishScreenType> {
        val list = arrayListOf<FinishScreenType>()
        flowsInfo.finishScreen?.forEach {
            list.add(FinishScreenTypeParser.parseFinishScreenType(it))
        }
        return list
    }
}
