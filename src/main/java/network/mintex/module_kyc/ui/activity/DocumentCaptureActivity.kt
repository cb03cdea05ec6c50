/*
 * Shows a CameraX preview for photographing an identity document and saves each shot as a JPEG in
 * MediaStore. After permissions are granted, onPermissionsGranted fetches the camera provider and
 * picks a lens. bindCameraUseCases then binds a Preview and an ImageCapture to the activity
 * lifecycle and stores the camera and imageCapture fields. takePhoto, toggleTorch and the zoom and
 * focus touch handler all read those fields. On each resume, the step returned by NextStepResolver
 * decides which saved document image is cleared and which title and tip appear, and subclasses can
 * override those steps and onImageSaved.
 */
package network.mintex.module_kyc.ui.activity

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.SoundEffectConstants
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.annotation.RequiresApi
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import base.PermissionBaseActivity
import binding.CaptureViewBinding
import app.kyc.flow.NextStepResolver
import app.kyc.flow.SelfieFlowMode
import app.state.UserInfoCache
import network.mintex.module_kyc.R
import network.mintex.module_kyc.entity.ui.data.CaptureState
import timer.DocumentCaptureCallback
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 文档拍照页面。
 * 使用 CameraX 拍摄证件照片，初始化预览用例，捕获图片并获取拍摄结果。
 */
open class DocumentCaptureActivity : PermissionBaseActivity<CaptureViewBinding>() {

    /**
     * Lens that bindCameraUseCases requests; onPermissionsGranted sets it and switchCamera flips
     * it.
     */
    private var lensFacing = CameraSelector.LENS_FACING_BACK

    /**
     * Rebuilt on every bind and stays null until the first one, so takePhoto does nothing before
     * the camera is ready.
     */
    private var imageCapture: ImageCapture? = null

    /**
     * Created in initFragments and shut down in onDestroy; being lateinit, reading it before
     * initFragments throws.
     */
    private lateinit var cameraExecutor: ExecutorService

    /**
     * Assigned inside the provider future's listener, so it is null until that listener has run on
     * the main thread.
     */
    private var cameraProvider: ProcessCameraProvider? = null

    /**
     * Camera from the last bindToLifecycle; torch, zoom and focus code reach it through safe calls
     * and do nothing while it is null.
     */
    private var camera: Camera? = null

    override fun initFragments() {
        super.initFragments()
        cameraExecutor = Executors.newSingleThreadExecutor()
        // The bar's maximum is the selfie flow's step count, and this screen always shows position
        // 2 of it.
        binding.progressBar.setMaxProgress(SelfieFlowMode.getStepCount())
        binding.progressBar.setProgress(2)
    }

    override fun onResume() {
        super.onResume()
        // Runs before updateTitle on every resume, so returning to this screen discards the
        // earlier capture for the current step. Both calls depend on nextStep.
        resetUserData()
        updateTitle()
    }

    // 为拍照、闪光灯、切换摄像头和预览视图设置点击监听器。
    @RequiresApi(Build.VERSION_CODES.R)
    override fun initListeners() {
        binding.ivCapture.setOnClickListener(CaptureClickListener(binding.ivCapture, this@DocumentCaptureActivity))
        binding.ivFlash.setOnClickListener(FlashClickListener(binding.ivFlash, this@DocumentCaptureActivity))
        binding.ivSwift.setOnClickListener(SwitchClickListener(binding.ivSwift, this@DocumentCaptureActivity))
        binding.preview.setOnClickListener(PreviewClickListener(binding.preview))
    }

    override fun observeEvents() {
        super.observeEvents()
        // The safe call means the torch observer is registered only if a camera is already bound
        // when observeEvents runs; otherwise the icon is kept in step by toggleTorch and
        // bindCameraUseCases.
        camera?.cameraInfo?.torchState?.observe(this@DocumentCaptureActivity) { state ->
            if (state != TorchState.ON) {
                Log.i(tag, "initObserver: flash light off")
                binding.ivFlash.setImageResource(R.mipmap.camera_flash_closed)
            } else {
                Log.i(tag, "initObserver: flash light on")
                binding.ivFlash.setImageResource(R.mipmap.camera_flash_opened)
            }
        }
    }

    // 请求相机提供者并在后置或前置相机可用时绑定相机用例。
    @RequiresApi(Build.VERSION_CODES.R)
    override fun onPermissionsGranted() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this@DocumentCaptureActivity)
        // The listener runs on the main executor, so bindCameraUseCases can touch views and bind
        // to the lifecycle directly.
        cameraProviderFuture.addListener(
            {
                cameraProvider = cameraProviderFuture.get()
                // The back camera wins when both exist; if neither exists, the throw happens
                // inside the listener on the main thread.
                lensFacing = when {
                    cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) == true -> CameraSelector.LENS_FACING_BACK
                    cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) == true -> CameraSelector.LENS_FACING_FRONT
                    else -> throw IllegalStateException("Back and front camera are unavailable")
                }
                bindCameraUseCases()
            },
            ContextCompat.getMainExecutor(this@DocumentCaptureActivity))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so the executor outlives the base class teardown.
        cameraExecutor.shutdown()
    }

    /**
     * 拍摄图片保存后的回调使用 ImageCapture 。
     *
     * @param output 图片文件保存回调使用 ImageCapture 结果。
     */
    open fun onImageSaved(output: ImageCapture.OutputFileResults) {
    }

    private class CaptureClickListener(
        private val layout: View,
        private val activity: DocumentCaptureActivity
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // The button is disabled before the capture and re-enabled 350 ms later by
            // CaptureEnableRunnable, so further taps in that window are ignored.
            layout.isClickable = false
            activity.takePhoto()
            layout.postDelayed(CaptureEnableRunnable(layout), 350)
        }

        private class CaptureEnableRunnable(
            private val target: View
        ) : Runnable {
            override fun run() {
                target.isClickable = true
            }
        }
    }

    // 点击按钮 捕获图片并将其保存到 MediaStore 。
    fun takePhoto() {
        // Returns silently when no use case has been bound yet.
        val currentImageCapture = imageCapture ?: return
        // Names follow year-month-day-hour-minute-second-millisecond; Locale.US keeps the digits
        // ASCII, and the milliseconds keep quick successive shots from sharing a name.
        val formatter = SimpleDateFormat(FILENAME_FORMAT, Locale.US)
        val name = formatter.format(System.currentTimeMillis())
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            // RELATIVE_PATH exists only from API 29 (Q) onward, hence the strict check against P.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/CameraX-Image")
            }
        }
        val outputOptions = ImageCapture.OutputFileOptions.Builder(
            contentResolver,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues,
        ).build()
        // The image is written through the content resolver into external images, and the result
        // callback runs on the main thread.
        currentImageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(this@DocumentCaptureActivity),
            DocumentCaptureCallback(this@DocumentCaptureActivity),
        )
    }

    private class FlashClickListener(
        private val target: View,
        private val activity: DocumentCaptureActivity
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // The same 350 ms lockout as capture keeps repeated taps from sending overlapping
            // torch requests.
            target.isClickable = false
            activity.toggleTorch()
            target.postDelayed(FlashEnableRunnable(target), 350)
        }

        private class FlashEnableRunnable(
            private val target: View
        ) : Runnable {
            override fun run() {
                target.isClickable = true
            }
        }
    }

    // 切换闪光灯状态并相应地更新闪光灯图标。
    fun toggleTorch() {
        // Returns without change when no camera is bound, the lens has no flash unit, or the torch
        // state is not yet known.
        val cameraInfo = camera?.cameraInfo ?: return
        if (!cameraInfo.hasFlashUnit()) {
            return
        }
        val state = cameraInfo.torchState.value ?: return
        // enableTorch completes asynchronously, while the icon changes at once, before the torch
        // has actually switched.
        if (state != TorchState.ON) {
            camera?.cameraControl?.enableTorch(true)
            binding.ivFlash.setImageResource(R.mipmap.camera_flash_opened)
        } else {
            camera?.cameraControl?.enableTorch(false)
            binding.ivFlash.setImageResource(R.mipmap.camera_flash_closed)
        }
    }

    private class SwitchClickListener(
        private val target: View,
        private val activity: DocumentCaptureActivity
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            target.isClickable = false
            activity.switchCamera()
            target.postDelayed(SwitchEnableRunnable(target), 350)
        }

        private class SwitchEnableRunnable(
            private val target: View
        ) : Runnable {
            override fun run() {
                target.isClickable = true
            }
        }
    }

    // 在前后摄像头之间切换并重新绑定相机用例。
    fun switchCamera() {
        // Any value other than FRONT becomes FRONT. If the device lacks that lens, bindToLifecycle
        // throws, the exception is logged, and unbindAll has already run, so no camera stays
        // bound.
        lensFacing = if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
            CameraSelector.LENS_FACING_BACK
        } else {
            CameraSelector.LENS_FACING_FRONT
        }
        bindCameraUseCases()
    }

    private class PreviewClickListener(
        private val target: View
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // Apart from the 350 ms lockout this listener does nothing. Once setupZoomGesture
            // installs a touch listener that returns true, the view no longer turns touches into
            // clicks.
            target.isClickable = false
            target.postDelayed(PreviewEnableRunnable(target), 350)
        }

        private class PreviewEnableRunnable(
            private val target: View
        ) : Runnable {
            override fun run() {
                target.isClickable = true
            }
        }
    }

    // 随着用户的进度更新标题和提示文本。
    open fun updateTitle() {
        var title = ""
        var tip = ""
        // The driver licence steps reuse the ID card tip strings. Any step not listed leaves both
        // texts empty.
        when (NextStepResolver.nextStep()) {
            CaptureState.ID_CARD_FRONT -> {
                title = getString(R.string.kyc_verify_process_capture_id_card_front)
                tip = getString(R.string.kyc_verify_process_capture_id_card_front_tip)
            }
            CaptureState.ID_CARD_BACK -> {
                title = getString(R.string.kyc_verify_process_capture_id_card_back)
                tip = getString(R.string.kyc_verify_process_capture_id_card_back_tip)
            }
            CaptureState.DRIVER_LICENSE_FRONT -> {
                title = getString(R.string.kyc_verify_process_capture_driver_license_front)
                tip = getString(R.string.kyc_verify_process_capture_id_card_front_tip)
            }
            CaptureState.DRIVER_LICENSE_BACK -> {
                title = getString(R.string.kyc_verify_process_capture_driver_license_back)
                tip = getString(R.string.kyc_verify_process_capture_id_card_back_tip)
            }
            CaptureState.PASSPORT -> {
                title = getString(R.string.kyc_verify_document_passport)
                tip = getString(R.string.kyc_verify_process_capture_tip)
            }
        }
        Log.i(tag, "updateTitle: ${NextStepResolver.nextStep()}")
        binding.tvTitle.text = title
        binding.tvTip.text = tip
    }

    // 根据当前步骤清除已保存的证件正面或背面图片。
    open fun resetUserData() {
        // Passport captures have only one side, so they clear the front image together with the
        // front steps. If userInfo is null, nothing is cleared.
        when (NextStepResolver.nextStep()) {
            CaptureState.ID_CARD_FRONT,
            CaptureState.DRIVER_LICENSE_FRONT,
            CaptureState.PASSPORT ->
                UserInfoCache.userInfo?.documentFront = null
            CaptureState.ID_CARD_BACK,
            CaptureState.DRIVER_LICENSE_BACK ->
                UserInfoCache.userInfo?.documentBack = null
        }
        Log.i(tag, "resetUserData: ${NextStepResolver.nextStep()}")
    }

    override fun createBinding(): CaptureViewBinding =
        CaptureViewBinding.inflate(layoutInflater)

    /**
     * 绑定相机拍照。
     */
    private fun bindCameraUseCases() {
        // The bounds come from the full default display, not the preview view, so the chosen ratio
        // follows the screen.
        val metrics = Rect()
        metrics.left = 0
        metrics.top = 0
        metrics.right = windowManager.defaultDisplay.width
        metrics.bottom = windowManager.defaultDisplay.height
        Log.d(tag, "Screen metrics: ${metrics.width()} x ${metrics.height()}")

        // The long side is divided by the short side, so orientation does not matter. Example:
        // 1080x2400 gives 2.222, which is 0.444 from 16:9 and 0.889 from 4:3, so 16:9 is chosen; a
        // tie goes to 4:3.
        val screenAspectRatio = max(metrics.width(), metrics.height()).toDouble() /
                min(metrics.width(), metrics.height()).toDouble()
        val ratio4by3 = 4.0 / 3.0
        val ratio16by9 = 16.0 / 9.0
        val aspectRatio = if (abs(screenAspectRatio - ratio4by3) <= abs(screenAspectRatio - ratio16by9)) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
        Log.d(tag, "Preview aspect ratio: $aspectRatio")
        // switchCamera can reach this before onPermissionsGranted has set the provider; nothing is
        // bound then, and onPermissionsGranted binds once the provider is ready.
        val localCameraProvider = cameraProvider ?: return
        // requireLensFacing makes binding fail if the device has no camera facing that way.
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        val preview = Preview.Builder()
            .setTargetAspectRatio(aspectRatio)
            .build()
        preview.setSurfaceProvider(binding.preview.surfaceProvider)
        // A fresh ImageCapture replaces the field before binding is attempted, so the field is
        // updated even when binding then throws.
        imageCapture = ImageCapture.Builder()
            .setTargetAspectRatio(aspectRatio)
            .build()
        try {
            // Releasing the old use cases first lets a lens switch bind new ones to the same
            // lifecycle.
            localCameraProvider.unbindAll()
            camera =
                localCameraProvider.bindToLifecycle(this@DocumentCaptureActivity, cameraSelector, preview, imageCapture)
            // A newly bound camera starts with its torch off.
            binding.ivFlash.setImageResource(R.mipmap.camera_flash_closed)
            // Runs on every successful bind; the new touch listener and detector replace the
            // previous ones.
            setupZoomGesture()
        } catch (exc: Exception) {
            Log.i(tag, "startCamera: $exc")
        }
    }

    /**
     * 绑定相机的变焦手势。
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupZoomGesture() {
        val listener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // The new ratio is the current one times the gesture's scale factor: 2.0 with a
                // factor of 1.1 requests 2.2. Before any zoom state is known, 1.0 is assumed.
                val previousZoom = camera?.cameraInfo?.zoomState?.value?.zoomRatio ?: 1f
                val scale = detector.scaleFactor
                camera?.cameraControl?.setZoomRatio(previousZoom * scale)
                return true
            }
        }

        val previewView = binding.preview
        val gestureDetector = ScaleGestureDetector(previewView.context, listener)
        // Focus runs only on ACTION_DOWN events that the detector reports as handled. Returning
        // true consumes every touch, so the view's own click handling never runs.
        previewView.setOnTouchListener { v, event ->
            if (gestureDetector.onTouchEvent(event)) {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // The factory turns view coordinates into a metering point that matches the
                    // preview's mapping onto the sensor.
                    val factory = previewView.meteringPointFactory
                    val action = FocusMeteringAction.Builder(factory.createPoint(event.x, event.y)).build()
                    showFocusIndicator(event.x.toInt(), event.y.toInt())
                    camera?.cameraControl?.startFocusAndMetering(action)
                }
            }
            true
        }
    }

    /**
     * 显示焦点指示器。
     *
     * @param x 焦点位置 X 坐标。
     * @param y 焦点位置 Y 坐标。
     */
    private fun showFocusIndicator(x: Int, y: Int) {
        // Each focus tap builds its own popup, and the popup dismisses itself after 600 ms.
        val popupWindow = PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val imageView = ImageView(this)
        imageView.setImageResource(R.drawable.ic_focus_view)
        popupWindow.contentView = imageView

        val previewView = binding.preview
        val imageSize = 25

        // The 25 is scaled by the system density with +0.5 rounding before it is subtracted. At a
        // density of 2.75 that is 25 × 2.75 + 0.5 = 69.25, or 69 px, so the indicator sits 69 px
        // left of and above the tap.
        val xPos = x - (0.5f + imageSize * Resources.getSystem().displayMetrics.density).toInt()
        val yPos = y - (0.5f + imageSize * Resources.getSystem().displayMetrics.density).toInt()

        // showAsDropDown offsets from the preview's bottom edge, so its height is taken off y.
        popupWindow.showAsDropDown(previewView, xPos, yPos - previewView.height)

        previewView.postDelayed({
            popupWindow.dismiss()
        }, 600)

        // The click sound plays with every focus tap, as audible feedback alongside the indicator.
        previewView.playSoundEffect(SoundEffectConstants.CLICK)
    }

    companion object {
        /**
         * Milliseconds end the pattern so that shots taken within the same second still get
         * different names.
         */
        private const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"
    }

}
