/*
 * Inflates activity_start and exposes only its ConstraintLayout root. The single lookup checks
 * that layout_power exists and passes it to PoweredByBinding.bind, and throws a
 * NullPointerException naming that ID when it is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import network.mintex.module_kyc.R;

public final class StartBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	public StartBinding(@NonNull ConstraintLayout rootView) {
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static StartBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent, the returned root is not attached to anything until the caller
		// attaches it.
		View root = inflater.inflate(R.layout.activity_start, null, false);
		int id;
		missingId: {
			id = R.id.layout_power;
			View layoutPower = ViewBindings.findChildViewById(root, id);
			if (layoutPower == null) {
				break missingId;
			}
			PoweredByBinding.bind(layoutPower);

			// The cast requires the top-level element of activity_start to be a ConstraintLayout.
			return new StartBinding((ConstraintLayout) root);
		}
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
