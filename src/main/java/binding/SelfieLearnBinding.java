/*
 * Inflates activity_selfie_learn, confirms in a fixed order that thirteen child IDs are present,
 * and builds a binding from the root and four of those views. A failure at any lookup jumps past
 * the return to a NullPointerException naming the first ID not found.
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
 * Typed handle to activity_selfie_learn. Only gifImage, titleBar, tvNext and subtitleText are exposed, but
 * every view looked up in inflate must exist or inflation fails.
 */
public final class SelfieLearnBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final ImageView gifImage;

	@NonNull
	public final CustomProgressBar titleBar;

	@NonNull
	public final TextView tvNext;

	@NonNull
	public final TextView subtitleText;

	/**
	 * ivGif is stored as gifImage, title as titleBar and tvSubtitle as subtitleText, while tvNext
	 * keeps its name.
	 */
	public SelfieLearnBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGif,
			@NonNull CustomProgressBar title, @NonNull TextView tvNext,
			@NonNull TextView tvSubtitle) {
		this.rootView = rootView;
		this.gifImage = ivGif;
		this.titleBar = title;
		this.tvNext = tvNext;
		this.subtitleText = tvSubtitle;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static SelfieLearnBinding inflate(@NonNull LayoutInflater inflater) {
		// The root is inflated detached, with no parent, so attaching it is left to the caller.
		View root = inflater.inflate(R.layout.activity_selfie_learn, null, false);
		int id;
		missingId: {
			id = R.id.iv_gif;
			ImageView ivGif = (ImageView) ViewBindings.findChildViewById(root, id);
			if (ivGif == null) {
				break missingId;
			}

			// The image and text views numbered 1 and 2 in the lookups below are six views in all,
			// and each must exist even though none is kept.
			id = R.id.iv_item_index_bg_1;
			ImageView ivItemIndexBg1 = (ImageView) ViewBindings.findChildViewById(root, id);
			if (ivItemIndexBg1 == null) {
				break missingId;
			}

			id = R.id.iv_item_index_bg_2;
			ImageView ivItemIndexBg2 = (ImageView) ViewBindings.findChildViewById(root, id);
			if (ivItemIndexBg2 == null) {
				break missingId;
			}

			id = R.id.layout_power;
			View layoutPower = ViewBindings.findChildViewById(root, id);
			if (layoutPower == null) {
				break missingId;
			}
			// PoweredByBinding.bind receives the layout_power view right after it is found, before
			// title and the remaining IDs are looked up.
			PoweredByBinding.bind(layoutPower);

			// In this layout R.id.title is a CustomProgressBar and becomes titleBar; the
			// CustomNaviBar is the separate verify_id_card_title view.
			id = R.id.title;
			CustomProgressBar title = (CustomProgressBar) ViewBindings.findChildViewById(root, id);
			if (title == null) {
				break missingId;
			}

			id = R.id.tv_item_1;
			TextView tvItem1 = (TextView) ViewBindings.findChildViewById(root, id);
			if (tvItem1 == null) {
				break missingId;
			}

			id = R.id.tv_item_2;
			TextView tvItem2 = (TextView) ViewBindings.findChildViewById(root, id);
			if (tvItem2 == null) {
				break missingId;
			}

			id = R.id.tv_item_index_1;
			TextView tvItemIndex1 = (TextView) ViewBindings.findChildViewById(root, id);
			if (tvItemIndex1 == null) {
				break missingId;
			}

			id = R.id.tv_item_index_2;
			TextView tvItemIndex2 = (TextView) ViewBindings.findChildViewById(root, id);
			if (tvItemIndex2 == null) {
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

			// This is the last lookup, so a missing verify_id_card_title is reported only when all
			// twelve earlier IDs were found.
			id = R.id.verify_id_card_title;
			CustomNaviBar verifyIdCardTitle = (CustomNaviBar) ViewBindings.findChildViewById(root, id);
			if (verifyIdCardTitle == null) {
				break missingId;
			}

			// The root must be a ConstraintLayout; any other type throws ClassCastException
			// instead of the missing-ID error.
			return new SelfieLearnBinding((ConstraintLayout) root, ivGif, title, tvNext, tvSubtitle);
		}
		// getResourceName expands the ID still held in id into its package:type/name form for the
		// message.
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
