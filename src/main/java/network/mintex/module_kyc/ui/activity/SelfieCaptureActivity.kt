/*
 * Runs the selfie step of the KYC flow. Once permissions are granted, a lifecycle-bound camera
 * controller shows the front camera and passes each analysis frame to an ML Kit face detector.
 * When the centre of the first face lies inside the middle 60% of the frame, a countdown timer
 * starts and the mask turns green. No face, an off-centre face or a failed detection cancels the
 * countdown. The countdownRunning and faceDetectionPaused flags gate that start/cancel pair, and
 * onResume resets them and the mask on every visit. The observed upload result either stores the
 * selfie URL and moves on, or opens the error page.
 */
package network.mintex.module_kyc.ui.activity

import android.graphics.Color
import android.graphics.Rect
import android.media.Image
import android.net.Uri
import android.util.Log
import androidx.activity.viewModels
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.camera.view.video.ExperimentalVideo
import androidx.core.content.ContextCompat
import base.PermissionBaseActivity
import binding.SelfieCaptureBinding
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import app.kyc.flow.SelfieFlowMode
import kyc.flow.KycNavigation
import network.mintex.module_kyc.R
import network.mintex.module_kyc.entity.export.UploadInfo
import app.state.UserInfoCache
import timer.SelfieCaptureCallback
import timer.SelfieCountDownTimer
import app.kyc.viewmodel.BackUploadViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt

@ExperimentalVideo
@ExperimentalGetImage
class SelfieCaptureActivity : PermissionBaseActivity<SelfieCaptureBinding>() {
    private var cameraController: LifecycleCameraController? = null // 相机控制器（简化相机管理）

    private var photoFile: File? = null //照片存放位置

    private lateinit var outputDirectory: File

    private val viewModel by viewModels<BackUploadViewModel>()

    private var faceDetector: FaceDetector? = null

    private var countdownTimer: SelfieCountDownTimer? = null

    /**
     * True from startCountdown until a cancel or onResume, so frames that keep showing a centred
     * face do not restart the timer.
     */
    private var countdownRunning = false
    @JvmField
    var faceDetectionPaused = false // 暂停标志

    companion object {
        var sessionCount = 0

        /**
         * 检查人脸是否在有效区域内
         */
        private fun isFaceInArea(
            activity: SelfieCaptureActivity,
            area: Rect,
            faceBounds: Rect,
        ): Boolean {
            // Only the centre of the face box is tested, so a face that sticks partly out of the
            // area still counts. Rect.contains treats the right and bottom edges as outside.
            Log.i("Face Dec", "isFaceInArea: $area - $faceBounds : ${faceBounds.centerX()},${faceBounds.centerY()}")
            return area.contains(
                faceBounds.centerX(),
                faceBounds.centerY(),
            )
        }

        /**
         * 开始人脸捕获倒计时
         */
        private fun startCountdown(activity: SelfieCaptureActivity) {
            // Returns early on every later frame once the countdown is running, so it starts once
            // per centred period.
            if (activity.faceDetectionPaused || activity.countdownRunning) return

            // The flag is set before the timer is built so that a frame arriving meanwhile sees
            // the countdown as running.
            activity.countdownRunning = true
            // Cancel any existing timer
            activity.countdownTimer?.cancel()

            // Any earlier timer was cancelled just above, so only one timer ever runs.
            activity.countdownTimer = SelfieCountDownTimer(activity)
            activity.countdownTimer?.start()

            activity.binding.maskView.setStrokeColor(Color.rgb(52, 229, 155))
            activity.updateHintText(false)
        }

        /**
         * 取消倒计时
         */
        fun cancelCountdown(activity: SelfieCaptureActivity) {
            // Returns early while idle, so the mask is not redrawn on every faceless frame.
            if (activity.faceDetectionPaused || !activity.countdownRunning) return
            activity.countdownRunning = false
            activity.countdownTimer?.cancel()
            activity.countdownTimer = null
            // Puts the mask back into the idle look that onResume also sets: grey stroke, no
            // countdown or icon, and a count of 3.
            activity.binding.maskView.apply {
                setStrokeColor(Color.rgb(51, 64, 67))
                showCountdown = false
                showSelfieIcon = false
                countdown = 3
                invalidate()
            }

            activity.updateHintText(true)
        }

        @JvmStatic
        fun takePhoto(activity: SelfieCaptureActivity) {
            // The file name is a millisecond timestamp. Locale.US keeps its digits ASCII whatever
            // the device locale.
            activity.outputDirectory = activity.filesDir
            activity.photoFile = File(
                activity.outputDirectory,
                SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
                    .format(System.currentTimeMillis()) + ".jpg",
            )
            val outputOpt =
                ImageCapture.OutputFileOptions.Builder(activity.photoFile!!).build()
            // Before permission is granted cameraController is null, so no picture is taken even
            // though photoFile is assigned. The callback runs on the main thread.
            activity.cameraController?.takePicture(
                outputOpt,
                ContextCompat.getMainExecutor(activity),
                SelfieCaptureCallback(activity),
            )

        }

        /**
         * 处理上传结果
         */
        private fun handleUploadResult(
            activity: SelfieCaptureActivity,
            it: UploadInfo,
        ) {
            // On success the URL is stored only if cached user info exists; navigation happens
            // either way.
            if (it.isSuccess) {
                UserInfoCache.userInfo?.selfie = (it.url)
                KycNavigation.toPersonalDetail(activity)
            } else {
                activity.openErrorPage()
            }
        }

        /**
         * 导航到预览页面
         */
        fun navigateToPreview(
            activity: SelfieCaptureActivity,
            uri: Uri?,
        ) {
            // A null uri leads nowhere.
            uri?.let {
                KycNavigation.toSelfieResult(activity, it.toString())
            }
        }
    }

    /**
     * 人脸分析器
     */
    inner class FaceAnalyzer(private val faceDetector: FaceDetector) :
        ImageAnalysis.Analyzer {
        private val outerActivity = this@SelfieCaptureActivity

        @androidx.annotation.OptIn(ExperimentalGetImage::class)
        override fun analyze(imageProxy: ImageProxy) {
            val mediaImage = imageProxy.image
            // ML Kit needs the underlying media image; the rotation tells it how to turn the frame
            // upright before detecting.
            if (mediaImage != null) {
                val image =
                    InputImage.fromMediaImage(
                        mediaImage,
                        imageProxy.imageInfo.rotationDegrees,
                    )
                // Detection is asynchronous, so the proxy stays open until the task finishes and
                // is closed in the complete listener.
                faceDetector
                        .process(image)
                        .addOnSuccessListener { faces ->
                            if (faces.isNotEmpty()) {
                                processFaces(
                                    outerActivity,
                                    mediaImage,
                                    image,
                                    imageProxy,
                                    faces,
                                )
                            } else {
                                // 取消倒计时
                                cancelCountdown(outerActivity)
                            }
                        }.addOnFailureListener { e ->
                            logFailure(e) // 这个会重复执行
                        }.addOnCompleteListener {
                            // The complete listener runs after both success and failure, so every
                            // processed frame is released exactly once.
                            closeProxyOnComplete(imageProxy, it) // 这个会重复执行
                        }
            } else {
                // A frame without an image is closed at once, so the analysis keeps its buffers.
                imageProxy.close()
            }
        }

        /**
         * 处理检测到的人脸
         */
        private fun processFaces(
            activity: SelfieCaptureActivity,
            mediaImage: Image,
            image: InputImage,
            imageProxy: ImageProxy,
            faces: List<Face>,
        ) {
            // When several faces are found, the first in the detector's list alone decides.
            val face = faces[0] // 只处理第一个人脸
            // The Rect returned by the mask view is overwritten below with image-pixel
            // coordinates.
            val faceValidArea = activity.binding.maskView.getFaceValidArea()
            val boundingBox = face.boundingBox

            // 更新有效区域
            faceValidArea.set(
                0.2f.times(mediaImage.width).roundToInt(), // Left
                0.2f.times(mediaImage.height).roundToInt(), // Top
                0.8f.times(mediaImage.width).roundToInt(), // Right
                0.8f.times(mediaImage.height).roundToInt(), // Bottom
            )

            // 检查脸部是否在有效区域中
            if (isFaceInArea(
                    activity,
                    faceValidArea,
                    boundingBox,
                )
            ) {
                startCountdown(activity)
            } else {
                cancelCountdown(activity)
            }
        }

        /**
         * 检测失败回调
         */
        private fun logFailure(e: Exception) {
            // A frame that could not be read counts as one without a face.
            cancelCountdown(outerActivity)
        }

        /**
         * 关闭ImageProxy
         */
        private fun closeProxyOnComplete(imageProxy: ImageProxy, task: Any?) {
            // Closes whatever the task result, letting the analysis deliver the next frame.
            imageProxy.close()
        }
    }

    override fun initFragments() {
        super.initFragments()
        binding.previewView.apply {
            // PERFORMANCE lets the preview use a SurfaceView. FILL_CENTER fills the view and crops
            // the overflow.
            this.implementationMode = PreviewView.ImplementationMode.PERFORMANCE
            this.scaleType = PreviewView.ScaleType.FILL_CENTER
        }
        binding.cameraTitle.setMaxProgress(SelfieFlowMode.getStepCount())
        // This screen is step 3 of SelfieFlowMode.getStepCount().
        binding.cameraTitle.setProgress(3)
    }


    override fun observeEvents() {
        super.observeEvents()
        // The observer is tied to this activity's lifecycle, so results arrive only while it is
        // started.
        viewModel.uploadResult.observe(this) {
            handleUploadResult(this, it)
        }
    }

    override fun onPermissionsGranted() {
        // The camera is set up only after permission, which is why the controller and detector are
        // nullable everywhere.
        cameraController = LifecycleCameraController(this)
        cameraController?.bindToLifecycle(this)
        binding.previewView.controller = cameraController

        // Initialize face detector
        faceDetector?.close() // Clean up any existing detector
        // Default options: fast mode, with no landmarks, classification or tracking.
        val detectorOptions = FaceDetectorOptions.Builder().build()
        faceDetector = FaceDetection.getClient(detectorOptions)

        // Set up image analysis
        cameraController?.clearImageAnalysisAnalyzer()
        // Any earlier analyzer is cleared just above. The analyzer runs on the main thread, so its
        // companion calls may touch views directly. The `!!` cannot fail because the detector was
        // assigned just before.
        cameraController?.setImageAnalysisAnalyzer(
            ContextCompat.getMainExecutor(this),
            FaceAnalyzer(faceDetector!!),
        )

        // Use front camera
        this.cameraController?.cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
    }

    /**
     * Returning here, for example from the preview, starts from scratch. The cached selfie is
     * cleared so an earlier one is not kept.
     */
    override fun onResume() {
        // 恢复所有状态为默认（初始）状态
        countdownRunning = false
        countdownTimer?.cancel()
        countdownTimer = null
        faceDetectionPaused = false
        binding.maskView.apply {
            showCountdown = false
            showSelfieIcon = false
            showProgressArc = false
            setStrokeColor(Color.rgb(51, 64, 67)) // 初始颜色
            countdown = 3
            invalidate()
        }
        // 清除本地存储的selfie
        UserInfoCache.userInfo?.selfie = null
        updateHintText(true)
        super.onResume()
    }

    /**
     * The countdown is cancelled so it cannot act on a destroyed activity.
     */
    override fun onDestroy() {
        // Releases the camera use cases, the face detector and the countdown.
        cameraController?.unbind()
        faceDetector?.close()
        countdownTimer?.cancel()
        super.onDestroy()
    }

    override fun createBinding(): SelfieCaptureBinding {
        return SelfieCaptureBinding.inflate(layoutInflater)
    }

    /**
     * With true it shows the detecting title and tip; with false it shows the ready title and
     * clears the second line.
     */
    private fun updateHintText(isDetecting: Boolean) {
        val title: String
        val subtitle: String

        if (isDetecting) {
            title = getString(R.string.kyc_selfie_capture_face_detecting)
            subtitle = getString(R.string.kyc_selfie_capture_face_detecting_tip)
        } else {
            title = getString(R.string.kyc_selfie_capture_face_ready_to_take_photo)
            subtitle = "" // No subtitle when ready
        }
        binding.subtitleText.text = title
        binding.subtitleDescText.text = subtitle
    }
}
