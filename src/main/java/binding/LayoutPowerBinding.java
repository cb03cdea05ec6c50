/*
 * Validates an already-inflated view rather than inflating one. bind requires a powered_by_icon
 * image and a tv_verify text child, then wraps the root, which must be a LinearLayout, in a
 * binding whose getRoot returns it. ActivityVerifyStatusBinding.inflate calls bind on its
 * layout_power child.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import network.mintex.module_kyc.R;

public final class LayoutPowerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public LayoutPowerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutPowerBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so a missing tv_verify yields a message naming
        // tv_verify, not powered_by_icon.
        int id = R.id.powered_by_icon;
        ImageView poweredByIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.powered_by_icon);
        if (poweredByIcon != null) {
            id = R.id.tv_verify;
            TextView tvVerify = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_verify);
            if (tvVerify != null) {
                return new LayoutPowerBinding((LinearLayout) rootView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
