/*
 * Runs a front-camera liveness check: each analysis frame goes through ML Kit face detection, and
 * while the first face's centre stays inside the middle of the camera image, preview bitmaps are
 * buffered and a countdown timer runs. Leaving that area or losing the face drops the buffer and
 * stops the timer. startRecording hands the buffer to VideoRecorder through this activity's
 * BitmapCache methods, where size and getBitmap feed frames and setLoadFactor reports completion
 * or failure. A finished video is uploaded, and the upload result either stores the URL and moves
 * on or opens the error page. The recording, finished, frameBuffer and bmpIndex fields are shared
 * by all these paths and are reset together in onResume and resetLiveness.
 */
package network.mintex.module_kyc.ui.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.media.Image
import android.widget.Toast
import androidx.activity.viewModels
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.camera.view.video.ExperimentalVideo
import androidx.core.content.ContextCompat
import base.PermissionBaseActivity
import binding.LivenessActivityBinding
import app.cache.BitmapCache
import app.cache.VideoRecorder
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import app.kyc.flow.SelfieFlowMode
import kyc.flow.KycNavigation
import network.mintex.module_kyc.R
import app.state.UserInfoCache
import timer.LivenessCountDownTimer
import app.kyc.viewmodel.BackUploadViewModel
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt

@ExperimentalVideo
@ExperimentalGetImage
class LivenessRecordActivity : PermissionBaseActivity<LivenessActivityBinding>(), BitmapCache<Bitmap> {
    companion object {
        @JvmField
        var livenessSequence = 0
    }

    /**
     * Activity-scoped model that uploads the video and publishes uploadResult and loading.
     */
    private val viewModel by viewModels<BackUploadViewModel>()
    private lateinit var outputDirectory: File
    private lateinit var cameraController: LifecycleCameraController
    /**
     * Set by the first in-area frame and cleared by resetLiveness or onResume, so only one timer
     * is started per attempt.
     */
    private var recording = false
    /**
     * Public, and reset in onResume; while true, captureFrame and resetLiveness do nothing.
     */
    @JvmField
    var finished = false
    private var videoFile: File? = null
    private var faceDetector: FaceDetector? = null
    private var countdownTimer: LivenessCountDownTimer? = null

    /**
     * Holds one preview bitmap per in-area analysed frame, in arrival order.
     */
    private val frameBuffer: ArrayList<Bitmap> = ArrayList()
    /**
     * Read cursor used by getBitmap; it is zeroed whenever frameBuffer is cleared.
     */
    private var bmpIndex = 0

    override fun createBinding(): LivenessActivityBinding = LivenessActivityBinding.inflate(
        layoutInflater,
    )

    override fun initFragments() {
        super.initFragments()
        binding.cameraPreview.implementationMode = PreviewView.ImplementationMode.PERFORMANCE
        binding.stepProgress.setMaxProgress(SelfieFlowMode.getStepCount())
        // The progress step shown here is 4 in the extended flow and 3 otherwise.
        if (SelfieFlowMode.isExtendedFlow())
            binding.stepProgress.setProgress(4)
        else
            binding.stepProgress.setProgress(3)
    }

    override fun observeEvents() {
        super.observeEvents()
        // A successful upload saves the returned URL on the cached user info before navigating.
        viewModel.uploadResult.observe(this) {
            if (it.isSuccess) {
                UserInfoCache.getUserInfo()?.video = it.url
                KycNavigation.toPersonalDetail(this)
            } else {
                openErrorPage()
            }
        }
        viewModel.loading.observe(this) {
            setLoadingVisible(it)
        }
    }

    /**
     * The analyzer uses the main executor, so detection callbacks touch views and these fields on
     * the main thread without locking.
     */
    override fun onPermissionsGranted() {
        // Initialize camera controller
        cameraController = LifecycleCameraController(this)
        cameraController.bindToLifecycle(this)

        // Set up the view with the camera preview
        binding.cameraPreview.controller = cameraController

        // Initialize ML Kit Face Detector with default options
        faceDetector?.close()
        val faceDetectorOptions = FaceDetectorOptions.Builder().build()
        faceDetector = FaceDetection.getClient(faceDetectorOptions)

        // Set up front camera and enable image analysis for face detection
        cameraController.apply {
            // Clearing first lets a repeated grant replace the analyzer rather than stack on it.
            clearImageAnalysisAnalyzer()
            setImageAnalysisAnalyzer(
                ContextCompat.getMainExecutor(
                    this@LivenessRecordActivity,
                ),
                FaceAnalyzer(
                    faceDetector!!,
                ),
            )
            cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
        }
    }

    override fun onResume() {
        // Every field of an attempt is reset before super.onResume, so coming back to the screen
        // always starts a fresh attempt with no saved video URL.
        finished = false
        bmpIndex = 0
        frameBuffer.clear()
        recording = false
        countdownTimer?.cancel()
        countdownTimer = null
        binding.maskView.apply {
            showCountdown = false
            showSelfieIcon = false
            showProgressArc = false
            setStrokeColor(Color.rgb(51, 64, 67))
            countdown = 3
            invalidate()
        }
        UserInfoCache.getUserInfo()?.video = null
        updateHint(isDetecting = true, countDown = 3, isCompleted = false)
        super.onResume()
    }


    override fun onDestroy() {
        // The controller exists only once the camera permission was granted.
        if (::cameraController.isInitialized) cameraController.unbind()
        // Cancelling here stops the timer from firing into a destroyed activity.
        countdownTimer?.cancel()
        faceDetector?.close()
        super.onDestroy()
    }

    inner class FaceAnalyzer(private val detector: FaceDetector) : ImageAnalysis.Analyzer {
        @SuppressLint("UnsafeOptInUsageError", "DefaultLocale")
        override fun analyze(imageProxy: ImageProxy) {
            // Frames without a backing image are skipped and closed at once, while every frame that
            // reaches detection is closed in the complete listener.
            val mediaImage: Image = imageProxy.image ?: return imageProxy.close()
            val rotationDegrees = imageProxy.imageInfo.rotationDegrees
            val image = InputImage.fromMediaImage(mediaImage, rotationDegrees)
            // Detection is asynchronous; exactly one of the success or failure listeners runs,
            // then the complete listener closes the frame.
            detector.process(image).addOnSuccessListener { faces ->
                if (faces.isEmpty()) {
                    // No face means the attempt restarts; resetLiveness ignores this when nothing
                    // is recording.
                    resetLiveness()
                    return@addOnSuccessListener
                }

                val maskView = binding.maskView

                // The valid area is in the camera image's pixels, not the view's. For a 640x480
                // image it becomes (128, 96, 512, 384).
                val roi = maskView.getFaceValidArea()
                roi.set(
                    (mediaImage.width * 0.2f).roundToInt(),
                    (mediaImage.height * 0.2f).roundToInt(),
                    (mediaImage.width * 0.8f).roundToInt(),
                    (mediaImage.height * 0.8f).roundToInt(),
                )

                // Only the first detected face is checked, even when several are found.
                val facePreviewRect = faces[0].boundingBox

                // Only the box centre matters, and Rect.contains excludes the right and bottom
                // edges. With the 640x480 area above, a centre of (300, 200) is inside, while
                // (520, 200) is outside.
                val inArea =
                    roi.contains(facePreviewRect.centerX(), facePreviewRect.centerY())

                if (inArea) {
                    captureFrame()
                } else {
                    resetLiveness()
                }
            }.addOnFailureListener { e ->
                // A frame that could not be read counts as one without a face.
                resetLiveness()
            }.addOnCompleteListener { task ->
                imageProxy.close() // Ensure you close the imageProxy after processing
            }
        }

        /**
         * Once finished, frames are ignored; otherwise the first in-area frame starts a new timer
         * and shows the "keep looking" hint with 3s.
         */
        private fun captureFrame() {
            if (finished) return
            if (!recording) {
                recording = true
                countdownTimer?.cancel()
                countdownTimer = LivenessCountDownTimer(this@LivenessRecordActivity)
                countdownTimer?.start()
                updateHint(isDetecting = false, countDown = 3, isCompleted = false)
            }

            // The buffered frame is the preview's current bitmap, not the analysis image, and
            // nothing is added when the preview has no bitmap yet.
            binding.cameraPreview.bitmap?.let {
                frameBuffer.add(it)
            }
        }
    }

    /**
     * Repeated out-of-area or empty frames only cost two checks, because the work below runs just
     * once per lost attempt.
     */
    private fun resetLiveness() {
        if (finished) return
        if (!recording) return
        recording = false
        countdownTimer?.cancel()
        countdownTimer = null
        binding.maskView.setStrokeColor(Color.rgb(51, 64, 67))
        binding.maskView.showProgressArc = false
        binding.maskView.invalidate()
        updateHint(isDetecting = true, countDown = 3, isCompleted = false)
        // Clearing the buffer drops every frame captured so far, so the next attempt starts from
        // zero frames.
        bmpIndex = 0
        frameBuffer.clear()
    }

    fun startRecording() {
        outputDirectory = filesDir

        // The millisecond timestamp with Locale.US gives an ASCII file name such as
        // 2024-01-02-03-04-05-678.mp4 in app storage.
        videoFile = File(
            outputDirectory,
            SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
                .format(System.currentTimeMillis()) + ".mp4",
        )

        try {
            // The frame rate is a quarter of the buffered frame count, so the video lasts about
            // four seconds. For example, 50 frames give 12 fps, and fewer than 4 frames give 0,
            // which shows the failure toast.
            val frameRate = frameBuffer.size / 4
            if (frameRate > 0) {
                // This activity is passed as the BitmapCache, so the recorder reads frames through
                // size and getBitmap below.
                VideoRecorder(this, videoFile!!, frameRate).start()
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.kyc_selfie_record_face_failed),
                    Toast.LENGTH_LONG,
                ).show()
            }
        } catch (e: IOException) {
            Toast.makeText(
                this,
                getString(R.string.kyc_selfie_record_face_failed),
                Toast.LENGTH_LONG,
            ).show()
        }
    }

    /**
     * Returns the next buffered frame and advances the cursor; a call after the last frame throws
     * IndexOutOfBoundsException.
     */
    override fun getBitmap(): Bitmap {
        return frameBuffer[bmpIndex++]
    }

    override fun size(): Int {
        return frameBuffer.size
    }

    /**
     * Only exact values act: 1f uploads the video if a file was created, -1f opens the error page,
     * and any other progress value is ignored.
     */
    override fun setLoadFactor(percent: Float) {
        when (percent) {
            1f -> {
                videoFile?.let { viewModel.uploadFile(it) }
            }

            -1f -> {
                openErrorPage()
            }
        }
    }

    fun updateHint(isDetecting: Boolean, countDown: Int, isCompleted: Boolean) {
        var title = ""
        var description = ""
        // The detecting state takes priority over isCompleted, and only it sets a description; the
        // other states clear the description text.
        if (isDetecting) {
            title = getString(R.string.kyc_selfie_capture_face_detecting)
            description = getString(R.string.kyc_selfie_capture_face_detecting_tip)
        } else {
            // For example, countDown 2 gives the "keep looking" text followed by " (2s)".
            title = if (isCompleted) {
                getString(R.string.kyc_selfie_capture_face_liveness_detection_completed)
            } else {
                "${
                    getString(R.string.kyc_selfie_capture_face_keep_looking_in_the_camera)
                } (${countDown}s)"
            }
        }
        binding.titleText.text = title
        binding.descriptionText.text = description
    }
}
