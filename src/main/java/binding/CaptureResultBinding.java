/*
 * Inflates the capture result layout and binds its preview image, progress bar, Next and Retake
 * texts, title and subtitle. inflate looks up each view by id in a fixed order and builds the
 * binding only if all six exist; otherwise it throws, naming the first missing id. The fields are
 * final and set once by the constructor, so a binding always holds the views found at inflate
 * time.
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
import network.mintex.module_kyc.ui.widget.CustomProgressBar;

/**
 * Binding for activity_capture_result, shared by the front, back and selfie result screens.
 */
public final class CaptureResultBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final ImageView ivPreview;

	@NonNull
	public final CustomProgressBar progressBar;

	@NonNull
	public final TextView tvNext;

	@NonNull
	public final TextView tvRetake;

	@NonNull
	public final TextView subtitleText;

	@NonNull
	public final TextView titleText;

	public CaptureResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPreview,
			@NonNull CustomProgressBar progressBar, @NonNull TextView tvNext,
			@NonNull TextView tvRetake, @NonNull TextView subtitleText,
			@NonNull TextView titleText) {
		this.rootView = rootView;
		this.ivPreview = ivPreview;
		this.progressBar = progressBar;
		this.tvNext = tvNext;
		this.tvRetake = tvRetake;
		this.subtitleText = subtitleText;
		this.titleText = titleText;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static CaptureResultBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent the root's layout_ attributes are not applied, and attachToRoot false
		// leaves the view for the caller to place.
		View root = inflater.inflate(R.layout.activity_capture_result, null, false);
		int id;
		// id is set before each lookup, so after a break it still holds the id that was not found.
		missingId: {
			id = R.id.iv_capture_picture;
			// Each cast assumes the layout's widget type; another type under this id throws
			// ClassCastException rather than the missing-view error.
			ImageView ivPreview = (ImageView) ViewBindings.findChildViewById(root, id);
			if (ivPreview == null) {
				break missingId;
			}

			id = R.id.kyc_progress_bar;
			CustomProgressBar progressBar = (CustomProgressBar) ViewBindings.findChildViewById(root, id);
			if (progressBar == null) {
				break missingId;
			}

			id = R.id.tv_next;
			TextView tvNext = (TextView) ViewBindings.findChildViewById(root, id);
			if (tvNext == null) {
				break missingId;
			}

			id = R.id.tv_retake;
			TextView tvRetake = (TextView) ViewBindings.findChildViewById(root, id);
			if (tvRetake == null) {
				break missingId;
			}

			id = R.id.tv_subtitle;
			TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, id);
			if (subtitleText == null) {
				break missingId;
			}

			id = R.id.tv_title;
			TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
			if (titleText == null) {
				break missingId;
			}

			return new CaptureResultBinding((ConstraintLayout) root, ivPreview, progressBar, tvNext,
					tvRetake, subtitleText, titleText);
		}
		// Only the first gap in lookup order is reported: with tv_next and tv_title both absent,
		// the message names tv_next.
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
