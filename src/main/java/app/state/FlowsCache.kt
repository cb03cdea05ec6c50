package app.state

import app.kyc.flow.FlowsInfoMapper
import network.mintex.module_kyc.entity.export.FlowsInfo

/**
 * Process-wide holder; the getters below return null until setFlowsInfo has been called.
 */
object FlowsCache {
    @JvmField
    var flowsInfo: FlowsInfo? = null

    fun setFlowsInfo(flowsInfo: FlowsInfo) {
        this.flowsInfo = flowsInfo
    }

    /**
     * Null when no flows have been stored yet.
     */
    fun getIdentityDocuments(): ArrayList<*>? =
        flowsInfo?.let { FlowsInfoMapper.getIdentityDocumentTypes(it) }

    fun getSelfieScreens(): ArrayList<*>? =
        flowsInfo?.let { FlowsInfoMapper.getFinishScreenTypes(it) }

    fun getFinishScreens(): ArrayList<*>? =
        flowsInfo?.let { FlowsInfoMapper.getSelfieTypes(it) }
}
