/*
 * Inflates activity_selfie_capture and keeps the root together with its camera preview, circular
 * mask, camera title and two subtitle texts. inflate checks six child IDs in order and builds the
 * binding only if all are found; the first absent ID is reported in a NullPointerException.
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
import network.mintex.module_kyc.ui.widget.CustomCameraTitle;
import network.mintex.module_kyc.ui.widget.CustomCircleCameraPreviewMask;

public final class SelfieCaptureBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final CustomCircleCameraPreviewMask maskView;

	@NonNull
	public final PreviewView previewView;

	@NonNull
	public final CustomCameraTitle cameraTitle;

	@NonNull
	public final TextView subtitleText;

	@NonNull
	public final TextView subtitleDescText;

	/**
	 * Parameter names follow the layout IDs while the fields use other names: captureMask becomes
	 * maskView, title becomes cameraTitle, and tvSubtitle and tvSubtitleDesc become subtitleText
	 * and subtitleDescText.
	 */
	public SelfieCaptureBinding(@NonNull ConstraintLayout rootView,
			@NonNull CustomCircleCameraPreviewMask captureMask, @NonNull PreviewView previewView,
			@NonNull CustomCameraTitle title, @NonNull TextView tvSubtitle,
			@NonNull TextView tvSubtitleDesc) {
		this.rootView = rootView;
		this.maskView = captureMask;
		this.previewView = previewView;
		this.cameraTitle = title;
		this.subtitleText = tvSubtitle;
		this.subtitleDescText = tvSubtitleDesc;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static SelfieCaptureBinding inflate(@NonNull LayoutInflater inflater) {
		// The root is inflated with no parent and is not attached, so the caller must place
		// getRoot into the window.
		View root = inflater.inflate(R.layout.activity_selfie_capture, null, false);
		int id;
		missingId: {
			id = R.id.capture_mask;
			CustomCircleCameraPreviewMask captureMask = (CustomCircleCameraPreviewMask) ViewBindings.findChildViewById(root, id);
			if (captureMask == null) {
				break missingId;
			}

			id = R.id.layout_power;
			View layoutPower = ViewBindings.findChildViewById(root, id);
			if (layoutPower == null) {
				break missingId;
			}
			// Here the layout_power view goes to CapturePoweredByBinding.bind rather than
			// PoweredByBinding.bind. The call runs before preview_view is checked.
			CapturePoweredByBinding.bind(layoutPower);

			id = R.id.preview_view;
			PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(root, id);
			if (previewView == null) {
				break missingId;
			}

			id = R.id.title;
			// R.id.title is cast to CustomCameraTitle in this layout, while other layouts cast the
			// same ID to CustomProgressBar. The cast follows this layout's XML, and a type
			// mismatch throws ClassCastException.
			CustomCameraTitle title = (CustomCameraTitle) ViewBindings.findChildViewById(root, id);
			if (title == null) {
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

			return new SelfieCaptureBinding((ConstraintLayout) root, captureMask, previewView, title,
					tvSubtitle, tvSubtitleDesc);
		}
		// The message names whichever of the six IDs id held when the break ran.
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
