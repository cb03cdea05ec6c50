/*
 * Counts capture steps from the cached flow configuration: 5 if it or its selfie list is missing
 * or has at most one entry, otherwise 6, which marks the extended flow.
 */
package app.kyc.flow;

import java.util.ArrayList;

import app.state.FlowsCache;

import network.mintex.module_kyc.entity.export.FlowsInfo;

public final class SelfieFlowMode {
    public static int getStepCount() {
        FlowsInfo flowsInfo = FlowsCache.flowsInfo;
        ArrayList<?> selfie = flowsInfo != null ? flowsInfo.getSelfie() : null;
        if (selfie == null) {
            return 5;
        }
        return selfie.size() <= 1 ? 5 : 6;
    }

    public static boolean isExtendedFlow() {
        return getStepCount() == 6;
    }
}
