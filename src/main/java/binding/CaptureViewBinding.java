/*
 * Inflates the document capture layout and binds its camera preview, capture, flash and switch
 * icons, progress bar, tip and title. Each of the seven ids is checked in turn. The binding is
 * built only when all are found, and a missing view ends in a NullPointerException carrying its
 * resource name. getRoot returns the ConstraintLayout that the caller attaches.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import network.mintex.module_kyc.R;
import network.mintex.module_kyc.ui.widget.CustomProgressBar;

/**
 * Binding for activity_document_capture.
 */
public final class CaptureViewBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final ImageView ivCapture;

	@NonNull
	public final ImageView ivFlash;

	@NonNull
	public final ImageView ivSwift;

	@NonNull
	public final CustomProgressBar progressBar;

	@NonNull
	public final PreviewView preview;

	@NonNull
	public final TextView tvTip;

	@NonNull
	public final TextView tvTitle;

	public CaptureViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCapture,
			@NonNull ImageView ivFlash, @NonNull ImageView ivSwift,
			@NonNull CustomProgressBar progressBar, @NonNull PreviewView preview,
			@NonNull TextView tvTip, @NonNull TextView tvTitle) {
		this.rootView = rootView;
		this.ivCapture = ivCapture;
		this.ivFlash = ivFlash;
		this.ivSwift = ivSwift;
		this.progressBar = progressBar;
		this.preview = preview;
		this.tvTip = tvTip;
		this.tvTitle = tvTitle;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static CaptureViewBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflated without a parent and left unattached, so the root's own layout_ attributes are
		// dropped.
		View root = inflater.inflate(R.layout.activity_document_capture, null, false);
		int id;
		// Each failed lookup breaks out of this block to the shared error path; because id is
		// assigned just before each lookup, it names the one that failed.
		missingId: {
			id = R.id.iv_capture;
			ImageView ivCapture = (ImageView) ViewBindings.findChildViewById(root, id);
			if (ivCapture == null) {
				break missingId;
			}

			id = R.id.iv_flash;
			ImageView ivFlash = (ImageView) ViewBindings.findChildViewById(root, id);
			if (ivFlash == null) {
				break missingId;
			}

			id = R.id.iv_swift;
			ImageView ivSwift = (ImageView) ViewBindings.findChildViewById(root, id);
			if (ivSwift == null) {
				break missingId;
			}

			id = R.id.kyc_progress_bar;
			CustomProgressBar progressBar = (CustomProgressBar) ViewBindings.findChildViewById(root, id);
			if (progressBar == null) {
				break missingId;
			}

			id = R.id.preview;
			// The preview must be a CameraX PreviewView; a view of another type under this id
			// throws ClassCastException instead of the missing-view error.
			PreviewView preview = (PreviewView) ViewBindings.findChildViewById(root, id);
			if (preview == null) {
				break missingId;
			}

			id = R.id.tv_tip;
			TextView tvTip = (TextView) ViewBindings.findChildViewById(root, id);
			if (tvTip == null) {
				break missingId;
			}

			id = R.id.tv_title;
			TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, id);
			if (tvTitle == null) {
				break missingId;
			}

			// This also casts the root, so the layout's root must stay a ConstraintLayout.
			return new CaptureViewBinding((ConstraintLayout) root, ivCapture, ivFlash, ivSwift,
					progressBar, preview, tvTip, tvTitle);
		}
		// Reached only after a break.
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
