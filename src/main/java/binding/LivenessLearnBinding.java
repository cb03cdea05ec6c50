/*
 * Inflates the liveness learning layout and binds its animation image, step progress bar, Next
 * text and title. inflate checks iv_gif, kyc_progress_bar, tv_next and tv_title in that order and
 * throws for the first one absent, so the message names at most one id.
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
 * Binding for activity_liveness_learn.
 */
public final class LivenessLearnBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final ImageView ivAnimation;

	@NonNull
	public final CustomProgressBar stepProgress;

	@NonNull
	public final TextView tvNext;

	@NonNull
	public final TextView tvTitle;

	public LivenessLearnBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAnimation,
			@NonNull CustomProgressBar stepProgress, @NonNull TextView tvNext,
			@NonNull TextView tvTitle) {
		this.rootView = rootView;
		this.ivAnimation = ivAnimation;
		this.stepProgress = stepProgress;
		this.tvNext = tvNext;
		this.tvTitle = tvTitle;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static LivenessLearnBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflated unattached and without a parent, so the root's layout_ attributes are not
		// applied.
		View root = inflater.inflate(R.layout.activity_liveness_learn, null, false);
		int id;
		missingId: {
			// ivAnimation is looked up under iv_gif, and stepProgress under kyc_progress_bar.
			id = R.id.iv_gif;
			ImageView ivAnimation = (ImageView) ViewBindings.findChildViewById(root, id);
			if (ivAnimation == null) {
				break missingId;
			}

			id = R.id.kyc_progress_bar;
			CustomProgressBar stepProgress = (CustomProgressBar) ViewBindings.findChildViewById(root, id);
			if (stepProgress == null) {
				break missingId;
			}

			id = R.id.tv_next;
			TextView tvNext = (TextView) ViewBindings.findChildViewById(root, id);
			if (tvNext == null) {
				break missingId;
			}

			id = R.id.tv_title;
			TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, id);
			if (tvTitle == null) {
				break missingId;
			}

			// The root cast needs a ConstraintLayout at the top of the layout.
			return new LivenessLearnBinding((ConstraintLayout) root, ivAnimation, stepProgress,
					tvNext, tvTitle);
		}
		// Here id holds the one lookup that came back null, and the message gives its
		// package:type/entry name.
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
