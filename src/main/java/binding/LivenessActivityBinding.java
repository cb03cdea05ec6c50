/*
 * Inflates the liveness recording layout and binds its circular preview mask, step progress bar,
 * camera preview, description and title. Lookups run in a fixed order and stop at the first
 * missing id, which the thrown NullPointerException names by resource name. Several fields are
 * named differently from their ids, so renaming an id means changing its lookup here.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import network.mintex.module_kyc.R;
import network.mintex.module_kyc.ui.widget.CustomCircleCameraPreviewMask;
import network.mintex.module_kyc.ui.widget.CustomProgressBar;

/**
 * Binding for activity_liveness_record.
 */
public final class LivenessActivityBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final CustomCircleCameraPreviewMask maskView;

	@NonNull
	public final CustomProgressBar stepProgress;

	@NonNull
	public final PreviewView cameraPreview;

	@NonNull
	public final TextView descriptionText;

	@NonNull
	public final TextView titleText;

	public LivenessActivityBinding(@NonNull ConstraintLayout rootView,
			@NonNull CustomCircleCameraPreviewMask maskView,
			@NonNull CustomProgressBar stepProgress, @NonNull PreviewView cameraPreview,
			@NonNull TextView descriptionText, @NonNull TextView titleText) {
		this.rootView = rootView;
		this.maskView = maskView;
		this.stepProgress = stepProgress;
		this.cameraPreview = cameraPreview;
		this.descriptionText = descriptionText;
		this.titleText = titleText;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static LivenessActivityBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflated unattached and with no parent, so the root's layout_ attributes are not
		// applied.
		View root = inflater.inflate(R.layout.activity_liveness_record, null, false);
		int id;
		missingId: {
			// maskView comes from capture_mask, stepProgress from kyc_progress_bar, cameraPreview
			// from preview_view and descriptionText from tv_desc.
			id = R.id.capture_mask;
			// Each cast assumes the declared widget class; another type under the id throws
			// ClassCastException, not the missing-view error.
			CustomCircleCameraPreviewMask maskView = (CustomCircleCameraPreviewMask) ViewBindings.findChildViewById(root, id);
			if (maskView == null) {
				break missingId;
			}

			id = R.id.kyc_progress_bar;
			CustomProgressBar stepProgress = (CustomProgressBar) ViewBindings.findChildViewById(root, id);
			if (stepProgress == null) {
				break missingId;
			}

			id = R.id.preview_view;
			PreviewView cameraPreview = (PreviewView) ViewBindings.findChildViewById(root, id);
			if (cameraPreview == null) {
				break missingId;
			}

			id = R.id.tv_desc;
			TextView descriptionText = (TextView) ViewBindings.findChildViewById(root, id);
			if (descriptionText == null) {
				break missingId;
			}

			id = R.id.tv_title;
			TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
			if (titleText == null) {
				break missingId;
			}

			// All five views were found; the root itself is cast to ConstraintLayout.
			return new LivenessActivityBinding((ConstraintLayout) root, maskView, stepProgress,
					cameraPreview, descriptionText, titleText);
		}
		// Only reached by a break, with id still holding the lookup that failed.
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
