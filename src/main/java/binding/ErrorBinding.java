/*
 * Inflates the error layout and binds its back icon, the one view it checks for before building
 * the binding.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import network.mintex.module_kyc.R;

/**
 * Binding for activity_error.
 */
public final class ErrorBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final ImageView ivBack;

	public ErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack) {
		this.rootView = rootView;
		this.ivBack = ivBack;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static ErrorBinding inflate(@NonNull LayoutInflater inflater) {
		// A null parent with attachToRoot false returns the unattached root for the caller to
		// place.
		View root = inflater.inflate(R.layout.activity_error, null, false);
		int id;
		missingId: {
			id = R.id.iv_back;
			ImageView ivBack = (ImageView) ViewBindings.findChildViewById(root, id);
			if (ivBack == null) {
				break missingId;
			}

			// The root cast needs the layout's root to be a ConstraintLayout.
			return new ErrorBinding((ConstraintLayout) root, ivBack);
		}
		// Reached only when iv_back is absent, so the message always names it.
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
