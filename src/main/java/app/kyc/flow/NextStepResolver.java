package app.kyc.flow;

import java.util.ArrayList;

import app.state.FlowsCache;
import app.state.UserInfoCache;

import network.mintex.module_kyc.entity.export.UserInfo;
import network.mintex.module_kyc.entity.ui.data.DocumentType;
import network.mintex.module_kyc.entity.ui.data.SelfieType;

import org.jetbrains.annotations.NotNull;

/**
 * Maps the cached user state to the key of the next capture screen.
 */
public final class NextStepResolver {
    /** Returns the key of the first capture step the user has not completed yet. */
    @NotNull
    public static String nextStep() {
        // Reads the shared cache, so the result changes as captures are stored.
        UserInfo userInfo = UserInfoCache.userInfo;
        // With no user or no document type yet, the flow starts at the ID card front.
        if (userInfo == null || userInfo.getDocumentType() == null) {
            return "id_card_front";
        }

        // Document sides are checked before the selfie and video, so those screens only come once
        // the document is complete.
        switch (userInfo.getDocumentType()) {
            case ID_CARD:
                if (isEmpty(userInfo.getDocumentFront())) {
                    return "id_card_front";
                }
                if (isEmpty(userInfo.getDocumentBack())) {
                    return "id_card_back";
                }
                break;
            case DRIVER_LICENSE:
                if (isEmpty(userInfo.getDocumentFront())) {
                    return "driver_license_front";
                }
                if (isEmpty(userInfo.getDocumentBack())) {
                    return "driver_license_back";
                }
                break;
            // A passport needs one page only, so no back side is checked.
            case PASSPORT:
                if (isEmpty(userInfo.getDocumentFront())) {
                    return "passport";
                }
                break;
            // Any other document type restarts at the ID card front.
            default:
                return "id_card_front";
        }

        if (needsSelfie(userInfo)) {
            return "selfie_capture";
        }
        if (needsVideo(userInfo)) {
            return "liveness_capture";
        }
        return "finish";
    }

    /**
     * If the selfie screen list is not loaded, a photo is treated as required.
     */
    public static boolean needsSelfie(UserInfo userInfo) {
        if (!isEmpty(userInfo.getSelfie())) {
            return false;
        }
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
     * An empty string counts as missing, just like null.
     */
    private static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
