/*
 * Inflates activity_verify_document and keeps the root, three LinearLayout containers for driver
 * license, ID card and passport, a CustomProgressBar and a tip text. inflate checks nine child IDs
 * in order and throws a NullPointerException naming the first one absent. When all are found, it
 * builds the binding from the root and those five views.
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
import network.mintex.module_kyc.ui.widget.CustomNaviBar;
import network.mintex.module_kyc.ui.widget.CustomProgressBar;

public final class VerifyDocumentBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final LinearLayout layoutDriverLicense;

	@NonNull
	public final LinearLayout layoutIdCard;

	@NonNull
	public final LinearLayout layoutPassport;

	@NonNull
	public final CustomProgressBar titleBar;

	@NonNull
	public final TextView tipText;

	/**
	 * title becomes titleBar and tvTip becomes tipText; the three layout fields keep their
	 * parameter names.
	 */
	public VerifyDocumentBinding(@NonNull ConstraintLayout rootView,
			@NonNull LinearLayout layoutDriverLicense, @NonNull LinearLayout layoutIdCard,
			@NonNull LinearLayout layoutPassport, @NonNull CustomProgressBar title,
			@NonNull TextView tvTip) {
		this.rootView = rootView;
		this.layoutDriverLicense = layoutDriverLicense;
		this.layoutIdCard = layoutIdCard;
		this.layoutPassport = layoutPassport;
		this.titleBar = title;
		this.tipText = tvTip;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static VerifyDocumentBinding inflate(@NonNull LayoutInflater inflater) {
		// Returns the layout's own root without attaching it to any parent.
		View root = inflater.inflate(R.layout.activity_verify_document, null, false);
		int id;
		missingId: {
			id = R.id.iv_light;
			ImageView ivLight = (ImageView) ViewBindings.findChildViewById(root, id);
			if (ivLight == null) {
				break missingId;
			}

			// The three document layouts are cast to LinearLayout, so each must be a LinearLayout
			// or a subclass in the XML; any other type throws ClassCastException.
			id = R.id.layout_driver_license;
			LinearLayout layoutDriverLicense = (LinearLayout) ViewBindings.findChildViewById(root, id);
			if (layoutDriverLicense == null) {
				break missingId;
			}

			id = R.id.layout_id_card;
			LinearLayout layoutIdCard = (LinearLayout) ViewBindings.findChildViewById(root, id);
			if (layoutIdCard == null) {
				break missingId;
			}

			id = R.id.layout_passport;
			LinearLayout layoutPassport = (LinearLayout) ViewBindings.findChildViewById(root, id);
			if (layoutPassport == null) {
				break missingId;
			}

			id = R.id.layout_power;
			View layoutPower = ViewBindings.findChildViewById(root, id);
			if (layoutPower == null) {
				break missingId;
			}
			// layout_power goes to PoweredByBinding.bind before title and the remaining IDs are
			// looked up.
			PoweredByBinding.bind(layoutPower);

			id = R.id.title;
			CustomProgressBar title = (CustomProgressBar) ViewBindings.findChildViewById(root, id);
			if (title == null) {
				break missingId;
			}

			// tv_notice, iv_light and verify_id_card_title are required but not kept; removing any
			// of them from the XML makes inflate throw.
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

			// The root is cast to ConstraintLayout, so the layout's top element must be one.
			return new VerifyDocumentBinding((ConstraintLayout) root, layoutDriverLicense, layoutIdCard,
					layoutPassport, title, tvTip);
		}
		// The message names the ID held in id when the break ran, for example layout_passport if
		// it is the first one absent.
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
