/*
 * Runs a three-second countdown on a LivenessRecordActivity's camera mask, then hands off to
 * recording. Each tick recolors the mask stroke, stores the seconds left for drawing and updates
 * the activity's hint. onFinish marks the activity finished, switches the mask from the countdown
 * to the selfie icon, and starts recording.
 */
package timer;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.Log;

import network.mintex.module_kyc.ui.activity.LivenessRecordActivity;
import network.mintex.module_kyc.ui.widget.CustomCircleCameraPreviewMask;

public final class LivenessCountDownTimer extends CountDownTimer {
    public final LivenessRecordActivity activity;

    public LivenessCountDownTimer(LivenessRecordActivity activity) {
        // Counts down 3000 ms in total, with a tick every 1000 ms.
        super(3000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Rounds up so a partial second counts as a whole one: 2999 ms left gives ceil(2.999) = 3,
        // and 1998 ms gives 2.
        int secondsLeft = (int) Math.ceil(millisUntilFinished / 1000.0f);
        CustomCircleCameraPreviewMask maskView = this.activity.getBinding().maskView;
        int countdownColor = Color.rgb(52, 229, 155);
        maskView.hasStrokeColor = true;
        Paint strokePaint = maskView.strokePaint;
        if (strokePaint != null) {
            strokePaint.setColor(countdownColor);
        }
        maskView.recordCountdown = secondsLeft;
        maskView.invalidate();
        this.activity.updateHint(false, secondsLeft, false);
    }

    @Override
    public final void onFinish() {
        Log.i(this.activity.tag, "onFinish: ");
        // finished is set before startRecording, so it is already true when recording begins.
        this.activity.finished = true;
        CustomCircleCameraPreviewMask maskView = this.activity.getBinding().maskView;
        maskView.setStrokeColor(Color.rgb(52, 229, 155));
        maskView.showCountdown = false;
        maskView.showSelfieIcon = true;
        maskView.invalidate();
        this.activity.startRecording();
        this.activity.updateHint(false, 0, true);
    }
}
