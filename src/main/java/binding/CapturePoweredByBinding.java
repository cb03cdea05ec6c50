/*
 * Wraps an already inflated layout rather than inflating one; bind fails with a
 * NullPointerException naming the icon's id when the icon is absent.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import network.mintex.module_kyc.R;

/**
 * Binding for layout_powered_by_selfie_capture. Only the icon child is checked.
 */
public final class CapturePoweredByBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;

	public CapturePoweredByBinding(@NonNull LinearLayout rootView) {
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static CapturePoweredByBinding bind(@NonNull View rootView) {
		int id = R.id.powered_by_icon;
		// A view of another type under this id fails the cast before the null check is reached.
		ImageView poweredByIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
		if (poweredByIcon != null) {
			// The cast throws ClassCastException when the root is not a LinearLayout.
			return new CapturePoweredByBinding((LinearLayout) rootView);
		}
		// getResourceName gives the id as package:type/entry for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
