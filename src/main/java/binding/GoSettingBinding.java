/*
 * Inflates the go-to-settings layout and binds its back icon and settings text, checking iv_back
 * first and tv_go_setting second before building the binding.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import network.mintex.module_kyc.R;

/**
 * Binding for activity_go_setting.
 */
public final class GoSettingBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final ImageView ivBack;

	@NonNull
	public final TextView tvGoSetting;

	public GoSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
			@NonNull TextView tvGoSetting) {
		this.rootView = rootView;
		this.ivBack = ivBack;
		this.tvGoSetting = tvGoSetting;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static GoSettingBinding inflate(@NonNull LayoutInflater inflater) {
		View root = inflater.inflate(R.layout.activity_go_setting, null, false);
		int id;
		// Setting id just before each lookup lets the shared throw below name whichever view was
		// missing; if both are missing, it names iv_back.
		missingId: {
			id = R.id.iv_back;
			ImageView ivBack = (ImageView) ViewBindings.findChildViewById(root, id);
			if (ivBack == null) {
				break missingId;
			}

			id = R.id.tv_go_setting;
			TextView tvGoSetting = (TextView) ViewBindings.findChildViewById(root, id);
			if (tvGoSetting == null) {
				break missingId;
			}

			// Both views were found; the root is cast to ConstraintLayout, which fails with
			// ClassCastException for any other root.
			return new GoSettingBinding((ConstraintLayout) root, ivBack, tvGoSetting);
		}
		// getResourceName turns the id into its package:type/entry name.
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
