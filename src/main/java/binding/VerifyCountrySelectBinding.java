/*
 * Inflates activity_verify_country_select, checks eleven child IDs in order, and keeps five of
 * them along with the root. Any absent ID stops the checks and raises a NullPointerException
 * naming it. The layout_power view is passed to PoweredByBinding.bind partway through the lookups.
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
import network.mintex.module_kyc.ui.widget.CustomNaviBar;
import network.mintex.module_kyc.ui.widget.CustomProgressBar;

/**
 * Typed handle to activity_verify_country_select. It exposes layoutIssued, titleBar (a
 * CustomProgressBar) and three text views.
 */
public final class VerifyCountrySelectBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final ConstraintLayout layoutIssued;

	@NonNull
	public final CustomProgressBar titleBar;

	@NonNull
	public final TextView currentCountryText;

	@NonNull
	public final TextView tvNext;

	@NonNull
	public final TextView tipText;

	/**
	 * title is stored in titleBar, tvCurrentCountry in currentCountryText and tvTip in tipText;
	 * layoutIssued and tvNext keep their names.
	 */
	public VerifyCountrySelectBinding(@NonNull ConstraintLayout rootView,
			@NonNull ConstraintLayout layoutIssued, @NonNull CustomProgressBar title,
			@NonNull TextView tvCurrentCountry, @NonNull TextView tvNext, @NonNull TextView tvTip) {
		this.rootView = rootView;
		this.layoutIssued = layoutIssued;
		this.titleBar = title;
		this.currentCountryText = tvCurrentCountry;
		this.tvNext = tvNext;
		this.tipText = tvTip;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static VerifyCountrySelectBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent is given and nothing is attached, so the caller must place getRoot into the
		// window.
		View root = inflater.inflate(R.layout.activity_verify_country_select, null, false);
		int id;
		missingId: {
			// The flag, go and light images come first in the lookup order. A layout missing one
			// of them fails before layout_issued is checked, even though none of the three reaches
			// the binding.
			id = R.id.iv_flag;
			ImageView ivFlag = (ImageView) ViewBindings.findChildViewById(root, id);
			if (ivFlag == null) {
				break missingId;
			}

			id = R.id.iv_go;
			ImageView ivGo = (ImageView) ViewBindings.findChildViewById(root, id);
			if (ivGo == null) {
				break missingId;
			}

			id = R.id.iv_light;
			ImageView ivLight = (ImageView) ViewBindings.findChildViewById(root, id);
			if (ivLight == null) {
				break missingId;
			}

			id = R.id.layout_issued;
			ConstraintLayout layoutIssued = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
			if (layoutIssued == null) {
				break missingId;
			}

			id = R.id.layout_power;
			View layoutPower = ViewBindings.findChildViewById(root, id);
			if (layoutPower == null) {
				break missingId;
			}
			// bind runs as soon as layout_power is found, before title and the text views are
			// checked.
			PoweredByBinding.bind(layoutPower);

			id = R.id.title;
			// R.id.title must be a CustomProgressBar in this layout; another type under the same
			// ID throws ClassCastException instead of the missing-ID error.
			CustomProgressBar title = (CustomProgressBar) ViewBindings.findChildViewById(root, id);
			if (title == null) {
				break missingId;
			}

			id = R.id.tv_current_country;
			TextView tvCurrentCountry = (TextView) ViewBindings.findChildViewById(root, id);
			if (tvCurrentCountry == null) {
				break missingId;
			}

			id = R.id.tv_next;
			TextView tvNext = (TextView) ViewBindings.findChildViewById(root, id);
			if (tvNext == null) {
				break missingId;
			}

			// tv_notice, like verify_id_card_title below, is required but gets no field.
			id = R.id.tv_notice;
			TextView tvNotice = (TextView) ViewBindings.findChildViewById(root, id);
			if (tvNotice == null) {
				break missingId;
			}

			id = R.id.tv_tip;
			TextView tvTip = (TextView) ViewBindings.findChildViewById(root, id);
			if (tvTip == null) {
				break missingId;
			}

			id = R.id.verify_id_card_title;
			CustomNaviBar verifyIdCardTitle = (CustomNaviBar) ViewBindings.findChildViewById(root, id);
			if (verifyIdCardTitle == null) {
				break missingId;
			}

			return new VerifyCountrySelectBinding((ConstraintLayout) root, layoutIssued, title,
					tvCurrentCountry, tvNext, tvTip);
		}
		// getResourceName converts the ID left in id, for example R.id.tv_tip, into its
		// package:type/name form for the message.
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
