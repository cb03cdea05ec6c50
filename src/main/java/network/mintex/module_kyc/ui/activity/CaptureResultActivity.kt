/*
 * Shows a captured picture, given as a URI string in the "key_picture_uri" intent extra, and lets
 * the user retake or upload it. Next turns that URI into a file path with UriPathResolver and
 * hands the file to FrontUploadViewModel. The view model's loading and uploadResult LiveData then
 * drive the loading indicator and lead either to onCaptureSaved or to the error page. Retake and
 * back both end in clearCapture and finish. Subclasses override those two hooks to store or drop
 * their own result. The preview only appears if initViews has set pictureUrl before initFragments
 * runs.
 */
package network.mintex.module_kyc.ui.activity

import android.net.Uri
import android.util.Log
import androidx.activity.addCallback
import androidx.activity.viewModels
import base.BaseActivity
import binding.CaptureResultBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.kyc.flow.UriPathResolver
import app.kyc.viewmodel.FrontUploadViewModel
import network.mintex.module_kyc.entity.export.UploadInfo
import java.io.File

open class CaptureResultActivity : BaseActivity<CaptureResultBinding>() {
    private val viewModel: FrontUploadViewModel by viewModels()
    /**
     * Read only from the intent extra. When it is missing, no preview loads and Next uploads
     * nothing.
     */
    private var pictureUrl: String? = null

    override fun initFragments() {
        super.initFragments()
        // A null URL skips the preview. The screen still shows, without an image.
        pictureUrl?.let {
            Glide.with(this)
                .load(it)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.ivPreview)

        }

    }

    override fun observeEvents() {
        super.observeEvents()
        viewModel.loading.observe(this) { handleLoadingState(it) }
        viewModel.uploadResult.observe(this) { handleUploadResult(it) }
    }

    override fun initListeners() {
        binding.tvRetake.apply {
            setOnClickListener {
                // The button stays disabled until the delayed post at the end of this listener
                // runs 350 ms later, so repeated taps in that window are dropped.
                isClickable = false
                // Delete the captured picture, then leave this screen
                try {
                    val uri = Uri.parse(pictureUrl)
                    val path = UriPathResolver.getPathFromUri(this@CaptureResultActivity, uri)
                    // Whether the file was deleted is only logged. A null path or a failed URI
                    // lookup throws instead and lands in the catch.
                    val delete = File(path).delete()
                    if (delete) {
                        Log.i(this@CaptureResultActivity.tag, "initListener: delete file success")
                    } else {
                        Log.i(this@CaptureResultActivity.tag, "initListener: delete file failed")
                    }
                } catch (e: Exception) {
                    Log.i(this@CaptureResultActivity.tag, "delete file exception: $e")
                } finally {
                    // Runs whether deletion succeeded, failed or threw, so retake always clears
                    // the stored result and leaves the screen.
                    clearCapture()
                    finish()
                }
                this.postDelayed({ isClickable = true }, 350)
            }
        }
        binding.tvNext.apply {
            setOnClickListener {
                isClickable = false
                // With a null or empty URL, Next uploads nothing. A picture with no file path opens
                // the error page.
                pictureUrl?.let {
                    if (it.isNotEmpty()) {
                        val uri = Uri.parse(pictureUrl)
                        val path = UriPathResolver.getPathFromUri(this@CaptureResultActivity, uri)
                        // Upload success or failure arrives later through the uploadResult
                        // observer, not here.
                        path?.let { viewModel.uploadFile(File(it)) } ?: openErrorPage()
                    }
                }
                this.postDelayed({ isClickable = true }, 350)
            }
        }
        // Back does the same clearing and finishing as Retake, but leaves the captured file on
        // disk.
        onBackPressedDispatcher.addCallback {
            clearCapture()
            finish()
        }
    }

    override fun initViews() {
        intent?.run {
            pictureUrl = getStringExtra("key_picture_uri")
        }
    }

    private fun handleLoadingState(isLoading: Boolean) {
        setLoadingVisible(isLoading)
    }

    private fun handleUploadResult(result: UploadInfo) {
        // A failed upload opens the same error page as a picture whose path cannot be resolved.
        if (result.isSuccess) {
            onCaptureSaved(result.url)
        } else {
            openErrorPage()
        }
    }

    /**
     * No-op here. Subclasses decide what a successful upload's URL is stored as and where to go
     * next.
     */
    open fun onCaptureSaved(url: String) {

    }

    /**
     * No-op here. Subclasses drop whatever result they stored, before the screen finishes.
     */
    open fun clearCapture() {

    }

    override fun createBinding(): CaptureResultBinding {
        return CaptureResultBinding.inflate(layoutInflater)
    }
}
