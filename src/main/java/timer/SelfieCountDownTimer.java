/*
 * Counts down three seconds on a SelfieCaptureActivity's camera mask and then takes the photo.
 * Each tick shows the rounded-up seconds left on the mask. onFinish pauses face detection, shows
 * the selfie icon and the photo-taken subtitle, then calls takePhoto with the activity.
 */
package timer;

import android.graphics.Color;
import android.os.CountDownTimer;

import network.mintex.module_kyc.R;
import network.mintex.module_kyc.ui.activity.SelfieCaptureActivity;
import network.mintex.module_kyc.ui.widget.CustomCircleCameraPreviewMask;

public final class SelfieCountDownTimer extends CountDownTimer {
    public final SelfieCaptureActivity activity;

    public SelfieCountDownTimer(SelfieCaptureActivity activity) {
        super(3000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Rounds up the milliseconds left, so 1500 ms gives ceil(1.5) = 2.
        int secondsLeft = (int) Math.ceil(millisUntilFinished / 1000.0f);
        CustomCircleCameraPreviewMask maskView = this.activity.getBinding().maskView;
        // showCountdown is set on every tick, so the number is visible from the first tick onward.
        maskView.showCountdown = true;
        maskView.countdown = secondsLeft;
        maskView.invalidate();
    }

    @Override
    public final void onFinish() {
        this.activity.faceDetectionPaused = true;
        CustomCircleCameraPreviewMask maskView = this.activity.getBinding().maskView;
        maskView.setStrokeColor(Color.rgb(52, 229, 155));
        maskView.showCountdown = false;
        maskView.showSelfieIcon = true;
        maskView.invalidate();
        this.activity.getBinding().subtitleText.setText(this.activity.getString(R.string.kyc_selfie_capture_face_photo_taken));
        SelfieCaptureActivity.takePhoto(this.activity);
    }
}
