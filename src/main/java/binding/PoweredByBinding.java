/*
 * Wraps an existing view as a binding after checking that it contains a powered_by_icon child, and
 * fails with that ID's resource name otherwise. The root must be a LinearLayout because bind casts
 * it; getRoot returns that same view.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import network.mintex.module_kyc.R;

public final class PoweredByBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public PoweredByBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PoweredByBinding bind(@NonNull View rootView) {
        // With a single lookup, the thrown message can only ever name powered_by_icon.
        int id = R.id.powered_by_icon;
        ImageView poweredByIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.powered_by_icon);
        if (poweredByIcon != null) {
            return new PoweredByBinding((LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
