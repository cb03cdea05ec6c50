/*
 * Drives the selfie capture screen and the liveness record screen by feeding them synthetic camera
 * frames and moving the main looper's clock forward. It then checks the countdown state on each
 * mask view, the outcome when the countdown ends, and the liveness video that reaches the server.
 * Frames are dynamic proxies of ImageProxy that count their close calls, and they wrap either no
 * image or a 640×480 image without planes. Callbacks such as SelfieCaptureCallback and
 * LivenessCountDownTimer are called directly, in place of the camera and the timer.
 */
package network.mintex.module_kyc

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.Image
import android.net.Uri
import android.os.Looper
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import app.state.UserInfoCache
import java.io.File
import java.lang.reflect.Proxy
import java.net.URL
import java.time.Duration
import network.mintex.module_kyc.entity.export.UserInfo
import network.mintex.module_kyc.ui.activity.CaptureSelfieResultActivity
import network.mintex.module_kyc.ui.activity.LivenessRecordActivity
import network.mintex.module_kyc.ui.activity.PersonalDetailActivity
import network.mintex.module_kyc.ui.activity.SelfieCaptureActivity
import org.jcodec.common.io.NIOUtils
import org.jcodec.containers.mp4.demuxer.MP4Demuxer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import timer.LivenessCountDownTimer
import timer.SelfieCaptureCallback

/** The selfie and liveness countdowns, what they end in, and the liveness video upload. */
@RunWith(RobolectricTestRunner::class)
class SelfieLivenessTest : StubServerTest() {

    /**
     * Advances the looper clock and runs everything due within that time; for example, 1.1 seconds
     * becomes 1100 ms.
     */
    private fun passSeconds(seconds: Double) =
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((seconds * 1000).toLong()))

    /** A camera frame as CameraX hands it to an analyzer; [closed] counts the frames closed. */
    private fun frame(image: Image?, closed: IntArray): ImageProxy {
        // The ImageInfo proxy answers 0 to every method.
        val info = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageInfo::class.java)) { _, _, _ -> 0 }
        // Only getImage, getImageInfo and close have behaviour: close increments closed[0], and
        // every other method returns null.
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageProxy::class.java)) { _, method, _ ->
            when (method.name) {
                "getImage" -> image
                "getImageInfo" -> info
                "close" -> closed[0]++
                else -> null
            }
        } as ImageProxy
    }

    /**
     * A face detector with default options, handed to each FaceAnalyzer.
     */
    private val detector = FaceDetection.getClient(FaceDetectorOptions.Builder().build())

    /**
     * A YUV_420_888 image of 640×480 with no planes and a zero timestamp.
     */
    private val vga = object : Image() {
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getWidth() = 640
        override fun getHeight() = 480
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes() = arrayOf<Plane>()
        override fun close() {}
    }

    @Test
    fun selfieCountdownTakesThePhotoAndTheSavedPhotoOpensTheResult() {
        // An old selfie is set so the test can check that the screen clears it when it opens.
        UserInfoCache.userInfo = UserInfo().apply { selfie = "http://old" }
        val activity = Robolectric.buildActivity(SelfieCaptureActivity::class.java).setup().get()
        assertNull(UserInfoCache.userInfo!!.selfie)
        val mask = activity.binding.maskView

        // A frame without an image, then a face in the middle of a frame, which starts the countdown
        val closed = IntArray(1)
        // Both frames must end up closed, the frame without an image included.
        activity.FaceAnalyzer(detector).apply { analyze(frame(null, closed)); analyze(frame(vga, closed)) }
        passSeconds(1.1)
        assertEquals(2, closed[0])
        assertTrue(mask.showCountdown)
        // After 1.1 s the countdown is showing 2.
        assertEquals(2, mask.countdown)
        // Two more seconds end the countdown and trigger the capture.
        passSeconds(2.0)
        assertFalse(mask.showCountdown)
        assertTrue(mask.showSelfieIcon)
        assertTrue(activity.faceDetectionPaused)
        assertEquals(activity.getString(R.string.kyc_selfie_capture_face_photo_taken), activity.binding.subtitleText.text.toString())

        // A failed capture goes back to detecting
        SelfieCaptureCallback(activity).onError(ImageCaptureException(ImageCapture.ERROR_FILE_IO, "disk full", null))
        assertFalse(activity.faceDetectionPaused)
        assertFalse(mask.showSelfieIcon)
        assertEquals(activity.getString(R.string.kyc_selfie_capture_face_detecting), activity.binding.subtitleText.text.toString())

        // What CameraX calls once the photo is saved
        val photo = Uri.fromFile(File.createTempFile("selfie", ".jpg"))
        // The saved uri travels to the result screen as a string extra.
        SelfieCaptureCallback(activity).onImageSaved(ImageCapture.OutputFileResults(photo))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CaptureSelfieResultActivity::class.java.name, next.component!!.className)
        assertEquals(photo.toString(), next.getStringExtra("key_picture_uri"))
    }

    /** Opens the record screen with [count] frames buffered, as the face analyzer buffers them. */
    @Suppress("UNCHECKED_CAST")
    private fun recordScreen(count: Int): LivenessRecordActivity {
        val activity = Robolectric.buildActivity(LivenessRecordActivity::class.java).setup().get()
        // frameBuffer is private, so it is reached by reflection; the frames are added directly,
        // without a camera.
        val field = LivenessRecordActivity::class.java.getDeclaredField("frameBuffer").apply { isAccessible = true }
        val frames = field.get(activity) as ArrayList<Bitmap>
        // Each 64×48 frame has its own colour, with red at i×20, so twelve frames run from 0 to
        // 220.
        repeat(count) { i -> frames.add(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(i * 20, 90, 200)) }) }
        return activity
    }

    @Test
    fun livenessCountdownRecordsTheFramesIntoAnUploadedVideo() {
        val user = UserInfo().apply { video = "http://old" }
        UserInfoCache.userInfo = user
        val activity = recordScreen(12)
        // Opening the screen clears the previous video url.
        assertNull(user.video)
        val mask = activity.binding.maskView

        val closed = IntArray(1)
        activity.FaceAnalyzer(detector).apply { analyze(frame(null, closed)); analyze(frame(vga, closed)) }
        passSeconds(1.1)
        assertEquals(2, closed[0])
        assertEquals(2, mask.recordCountdown)
        assertTrue(mask.hasStrokeColor)
        // The title carries the remaining seconds in brackets.
        assertEquals("${activity.getString(R.string.kyc_selfie_capture_face_keep_looking_in_the_camera)} (2s)", activity.binding.titleText.text.toString())
        passSeconds(2.0)
        assertTrue(activity.finished)
        assertTrue(mask.showSelfieIcon)
        // The upload finishes asynchronously, so the test waits for the url to be set.
        idleUntil { user.video != null }
        // The stored url is downloaded back from the server.
        val video = URL(user.video).readBytes()
        // The first 64 bytes are read as ISO-8859-1, which maps every byte to a character, and
        // must hold the MP4 "ftyp" box.
        assertTrue(String(video.copyOf(64), Charsets.ISO_8859_1).contains("ftyp"))
        val file = File.createTempFile("video", ".mp4").apply { writeBytes(video) }
        // The video must have one frame for every buffered bitmap, which is 12 here.
        assertEquals(12, MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(file)).videoTrack.meta.totalFrames)
        assertEquals(PersonalDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Under four frames give no video
        LivenessCountDownTimer(recordScreen(3)).onFinish()
        assertEquals(activity.getString(R.string.kyc_selfie_record_face_failed), ShadowToast.getTextOfLatestToast())
        // Left with the camera refused, so nothing was bound
        Robolectric.buildActivity(LivenessRecordActivity::class.java).setup().destroy()
    }
}
