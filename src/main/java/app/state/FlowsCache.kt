package app.state

import app.kyc.flow.FlowsInfoMapper
import network.mintex.module_kyc.entity.export.FlowsInfo
import network.mintex.module_kyc.entity.ui.data.DocumentType
import network.mintex.module_kyc.entity.ui.data.FinishScreenType
import network.mintex.module_kyc.entity.ui.data.SelfieType

/**
 * Holds the last FlowsInfo in memory and derives document, selfie and finish screen type lists
 * from it through FlowsInfoMapper on every call; each getter returns null until a FlowsInfo has
 * been set.
 */
object FlowsCache {
    @JvmField
    var flowsInfo: FlowsInfo? = null

    fun setFlowsInfo(flowsInfo: FlowsInfo) {
        this.flowsInfo = flowsInfo
    }

    fun getIdentityDocuments(): ArrayList<DocumentType>? =
        flowsInfo?.let { FlowsInfoMapper.getIdentityDocumentTypes(it) }

    @JvmStatic
    fun getSelfieScreens(): ArrayList<SelfieType>? =
        flowsInfo?.let { FlowsInfoMapper.getSelfieTypes(it) }

    fun getFinishScreens(): ArrayList<FinishScreenType>? =
        flowsInfo?.let { FlowsInfoMapper.getFinishScreenTypes(it) }
}
