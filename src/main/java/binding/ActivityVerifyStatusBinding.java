/*
 * Inflates the verification-status layout and checks that each required child view exists, so the
 * binding's fields are never null. The static inflate method is the entry point. It walks a fixed
 * chain of ID lookups and records the ID being sought before each one. On the first miss it turns
 * that ID into its resource name for the thrown exception. The nested layout_power view is checked
 * by LayoutPowerBinding.bind, which applies the same required-view checks to its own children.
 * getRoot returns the layout's root so the caller can set it as the screen's content.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import network.mintex.module_kyc.R;
import network.mintex.module_kyc.ui.widget.VerifyIdentityItem;

public final class ActivityVerifyStatusBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; inflate casts it to ConstraintLayout, so a
     * layout whose top element is another type fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivLight;
    @NonNull
    public final TextView tvOk;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvStatusTip;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final VerifyIdentityItem viiDocument;
    @NonNull
    public final VerifyIdentityItem viiPersonal;
    @NonNull
    public final VerifyIdentityItem viiSelfie;

    /**
     * Stores the views exactly as given and does no lookups of its own, so it is inflate that
     * guarantees each argument is non-null.
     */
    public ActivityVerifyStatusBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivLight, @NonNull TextView tvOk, @NonNull TextView tvStatus, @NonNull TextView tvStatusTip, @NonNull TextView tvTip, @NonNull VerifyIdentityItem viiDocument, @NonNull VerifyIdentityItem viiPersonal, @NonNull VerifyIdentityItem viiSelfie) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivLight = ivLight;
        this.tvOk = tvOk;
        this.tvStatus = tvStatus;
        this.tvStatusTip = tvStatusTip;
        this.tvTip = tvTip;
        this.viiDocument = viiDocument;
        this.viiPersonal = viiPersonal;
        this.viiSelfie = viiSelfie;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityVerifyStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root detached so the caller decides
        // where it goes; without a parent, the root's own layout_* attributes are not applied.
        View rootView = inflater.inflate(R.layout.activity_verify_status, null, false);
        // id always holds the ID of the lookup about to run, so when a lookup returns null,
        // control drops out of the nesting with id naming that view; for example, if tv_status is
        // absent, id is R.id.tv_status and the message ends with its resource name.
        int id = R.id.iv_close;
        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_close);
        if (ivClose != null) {
            id = R.id.iv_light;
            ImageView ivLight = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_light);
            if (ivLight != null) {
                id = R.id.layout_bottom_tip;
                // layout_bottom_tip and layout_verify_content are checked for presence only, but a
                // miss aborts inflation just like a missing field view.
                ConstraintLayout layoutBottomTip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_bottom_tip);
                if (layoutBottomTip != null) {
                    id = R.id.layout_power;
                    View layoutPower = ViewBindings.findChildViewById(rootView, R.id.layout_power);
                    if (layoutPower != null) {
                        // bind checks powered_by_icon and tv_verify inside layout_power and throws
                        // its own exception naming whichever is absent, so that failure never
                        // reaches the message at the end of this method.
                        LayoutPowerBinding bindLayoutPower = LayoutPowerBinding.bind(layoutPower);
                        id = R.id.layout_verify_content;
                        LinearLayout layoutVerifyContent = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_verify_content);
                        if (layoutVerifyContent != null) {
                            id = R.id.tv_ok;
                            TextView tvOk = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_ok);
                            if (tvOk != null) {
                                id = R.id.tv_status;
                                TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_status);
                                if (tvStatus != null) {
                                    id = R.id.tv_status_tip;
                                    TextView tvStatusTip = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_status_tip);
                                    if (tvStatusTip != null) {
                                        id = R.id.tv_tip;
                                        TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_tip);
                                        if (tvTip != null) {
                                            id = R.id.vii_document;
                                            VerifyIdentityItem viiDocument = (VerifyIdentityItem) ViewBindings.findChildViewById(rootView, R.id.vii_document);
                                            if (viiDocument != null) {
                                                id = R.id.vii_personal;
                                                VerifyIdentityItem viiPersonal = (VerifyIdentityItem) ViewBindings.findChildViewById(rootView, R.id.vii_personal);
                                                if (viiPersonal != null) {
                                                    id = R.id.vii_selfie;
                                                    VerifyIdentityItem viiSelfie = (VerifyIdentityItem) ViewBindings.findChildViewById(rootView, R.id.vii_selfie);
                                                    if (viiSelfie != null) {
                                                        // Reached only when every lookup above found its
                                                        // view.
                                                        return new ActivityVerifyStatusBinding((ConstraintLayout) rootView, ivClose, ivLight, tvOk, tvStatus, tvStatusTip, tvTip, viiDocument, viiPersonal, viiSelfie);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup ends here; getResourceName turns the numeric ID into its
        // package:type/name string so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
