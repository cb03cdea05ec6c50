/*
 * Inflates the KYC process layout and binds its start-now text, the only child it requires.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import network.mintex.module_kyc.R;

/**
 * Binding for activity_kyc_process.
 */
public final class KycProcessBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final TextView tvStartNow;

	public KycProcessBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvStartNow) {
		this.rootView = rootView;
		this.tvStartNow = tvStartNow;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static KycProcessBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent and no attach, the caller decides where the root goes, and its layout_
		// attributes are not applied.
		View root = inflater.inflate(R.layout.activity_kyc_process, null, false);
		int id;
		missingId: {
			id = R.id.tv_start_now;
			TextView tvStartNow = (TextView) ViewBindings.findChildViewById(root, id);
			// A missing tv_start_now jumps to the throw below, which names it.
			if (tvStartNow == null) {
				break missingId;
			}

			// The cast assumes the layout's root is a ConstraintLayout.
			return new KycProcessBinding((ConstraintLayout) root, tvStartNow);
		}
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
