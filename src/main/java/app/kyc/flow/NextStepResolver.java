/*
 * Works out which capture screen of the identity flow comes next, from the cached user record and
 * the cached list of selfie screens. Document pages are checked first, front before back for
 * two-sided types, then a still selfie, then a video, and FINISH is returned once nothing is
 * missing.
 */
package app.kyc.flow;

import java.util.ArrayList;

import app.state.FlowsCache;
import app.state.UserInfoCache;

import network.mintex.module_kyc.entity.export.UserInfo;
import network.mintex.module_kyc.entity.ui.data.CaptureState;
import network.mintex.module_kyc.entity.ui.data.DocumentType;
import network.mintex.module_kyc.entity.ui.data.SelfieType;

import org.jetbrains.annotations.NotNull;

public final class NextStepResolver {
    /** Returns the key of the first capture step the user has not completed yet. */
    @NotNull
    public static String nextStep() {
        UserInfo userInfo = UserInfoCache.userInfo;
        // With no user record or no document type, the flow starts again at the ID card front, so
        // a missing record never throws here.
        if (userInfo == null || userInfo.getDocumentType() == null) {
            return CaptureState.ID_CARD_FRONT;
        }

        // Each type checks only its own pages, and a passport has a single page, so it never asks
        // for a back side.
        switch (userInfo.getDocumentType()) {
            case ID_CARD:
                if (isEmpty(userInfo.getDocumentFront())) {
                    return CaptureState.ID_CARD_FRONT;
                }
                if (isEmpty(userInfo.getDocumentBack())) {
                    return CaptureState.ID_CARD_BACK;
                }
                // Breaking out instead of returning lets a complete document fall through to the
                // selfie and video checks below.
                break;
            case DRIVER_LICENSE:
                if (isEmpty(userInfo.getDocumentFront())) {
                    return CaptureState.DRIVER_LICENSE_FRONT;
                }
                if (isEmpty(userInfo.getDocumentBack())) {
                    return CaptureState.DRIVER_LICENSE_BACK;
                }
                break;
            case PASSPORT:
                if (isEmpty(userInfo.getDocumentFront())) {
                    return CaptureState.PASSPORT;
                }
                break;
            // Any other type value is treated like an unset one.
            default:
                return CaptureState.ID_CARD_FRONT;
        }

        // Selfie comes before video, so a user missing both is sent to the photo step first.
        if (needsSelfie(userInfo)) {
            return CaptureState.SELFIE_CAPTURE;
        }
        if (needsVideo(userInfo)) {
            return CaptureState.LIVENESS_CAPTURE;
        }
        return CaptureState.FINISH;
    }

    public static boolean needsSelfie(UserInfo userInfo) {
        if (!isEmpty(userInfo.getSelfie())) {
            return false;
        }
        // A null screen list means both steps are required; with a list of [VIDEO] only the video
        // step is required.
        ArrayList<SelfieType> types = FlowsCache.getSelfieScreens();
        return types == null || types.contains(SelfieType.PHOTO);
    }

    public static boolean needsVideo(UserInfo userInfo) {
        if (!isEmpty(userInfo.getVideo())) {
            return false;
        }
        ArrayList<SelfieType> types = FlowsCache.getSelfieScreens();
        return types == null || types.contains(SelfieType.VIDEO);
    }

    /**
     * An empty string counts as not captured, the same as null.
     */
    private static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
