/*
 * Inflates activity_verify_info and returns a binding that holds the root and the tv_next and
 * tv_tip text views. inflate walks its lookups in order and breaks to a NullPointerException
 * naming the first absent ID.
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

/**
 * Typed handle to activity_verify_info. Only nextText and tipText are exposed, yet all eight child
 * views looked up below must be present for inflate to succeed.
 */
public final class VerifyInfoBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final TextView nextText;

	@NonNull
	public final TextView tipText;

	/**
	 * tvNext is stored as nextText and tvTip as tipText.
	 */
	public VerifyInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvNext,
			@NonNull TextView tvTip) {
		this.rootView = rootView;
		this.nextText = tvNext;
		this.tipText = tvTip;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static VerifyInfoBinding inflate(@NonNull LayoutInflater inflater) {
		// The null parent leaves the root detached, so the caller must attach it.
		View root = inflater.inflate(R.layout.activity_verify_info, null, false);
		int id;
		missingId: {
			id = R.id.iv_light;
			ImageView ivLight = (ImageView) ViewBindings.findChildViewById(root, id);
			if (ivLight == null) {
				break missingId;
			}

			id = R.id.layout_power;
			View layoutPower = ViewBindings.findChildViewById(root, id);
			if (layoutPower == null) {
				break missingId;
			}
			// PoweredByBinding.bind runs on layout_power as soon as it is found, before
			// layout_verify_content is checked.
			PoweredByBinding.bind(layoutPower);

			id = R.id.layout_verify_content;
			LinearLayout layoutVerifyContent = (LinearLayout) ViewBindings.findChildViewById(root, id);
			if (layoutVerifyContent == null) {
				break missingId;
			}

			id = R.id.tv_next;
			TextView tvNext = (TextView) ViewBindings.findChildViewById(root, id);
			if (tvNext == null) {
				break missingId;
			}

			id = R.id.tv_subtitle;
			TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(root, id);
			if (tvSubtitle == null) {
				break missingId;
			}

			id = R.id.tv_subtitle_desc;
			TextView tvSubtitleDesc = (TextView) ViewBindings.findChildViewById(root, id);
			if (tvSubtitleDesc == null) {
				break missingId;
			}

			id = R.id.tv_tip;
			TextView tvTip = (TextView) ViewBindings.findChildViewById(root, id);
			if (tvTip == null) {
				break missingId;
			}

			// The CustomNaviBar in this layout is looked up as verify_identity_title, not the
			// verify_id_card_title ID the other verify layouts use, so this XML must carry this
			// ID.
			id = R.id.verify_identity_title;
			CustomNaviBar verifyIdentityTitle = (CustomNaviBar) ViewBindings.findChildViewById(root, id);
			if (verifyIdentityTitle == null) {
				break missingId;
			}

			// The root cast requires the layout's top element to be a ConstraintLayout, or a
			// ClassCastException is thrown.
			return new VerifyInfoBinding((ConstraintLayout) root, tvNext, tvTip);
		}
		// id still holds the failed lookup's ID, and getResourceName gives its package:type/name
		// form.
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
