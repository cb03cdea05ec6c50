/*
 * Runs the capture result screens in Robolectric, with helpers inherited from StubServerTest. open
 * writes fixed bytes to a temp file and starts the chosen result screen with that file's URI; next
 * clicks Next and returns the class of the screen started. Uploads are checked end to end by
 * reading the URL stored on the cached UserInfo and comparing its bytes with the file.
 * UserInfoCache and FlowsCache are global, so each test sets what the screens read before driving
 * them.
 */
package network.mintex.module_kyc

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import app.state.FlowsCache
import app.state.UserInfoCache
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import network.mintex.module_kyc.entity.export.UserInfo
import network.mintex.module_kyc.entity.ui.data.DocumentType
import network.mintex.module_kyc.export.VerifyBlocManager
import network.mintex.module_kyc.ui.activity.*
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The capture result screens: Next uploads the picture and goes on, Retake drops it. */
@RunWith(RobolectricTestRunner::class)
class CaptureFlowTest : StubServerTest() {
    /**
     * One temp file serves every step; open rewrites it each time because Retake deletes it.
     */
    private val picture: File = File.createTempFile("capture", ".jpg")

    private fun <T : CaptureResultActivity> open(type: Class<T>, uri: Uri = Uri.fromFile(picture)): T {
        picture.writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16, 74, 70, 73, 70, 0, -1, -39))
        val intent = Intent(RuntimeEnvironment.getApplication(), type)
            .putExtra("key_picture_uri", uri.toString())
        // setup() runs the lifecycle through resume, so the binding is ready to click.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Clicks Next on the result screen and returns the class of the screen it opens. */
    private fun next(type: Class<out CaptureResultActivity>, uri: Uri = Uri.fromFile(picture)): String {
        val activity = open(type, uri)
        activity.binding.tvNext.performClick()
        var started: Intent? = null
        // The started intent may come after the click returns, so the check is repeated until one
        // appears; nextStartedActivity also removes it from Robolectric's queue.
        idleUntil { started = shadowOf(activity).nextStartedActivity; started != null }
        return started!!.component!!.className
    }

    @Test
    fun nextUploadsThePictureAndOpensTheNextStep() {
        // With an ID card, the front result goes to back capture; with a passport, below, it goes
        // straight to selfie learning.
        val user = UserInfo().apply { documentType = DocumentType.ID_CARD }
        UserInfoCache.userInfo = user
        FlowsCache.flowsInfo = runBlocking { VerifyBlocManager.getFlows(APP) } // selfie PHOTO
        assertEquals(DocumentBackCaptureActivity::class.java.name, next(CaptureDocumentFrontResultActivity::class.java))
        assertArrayEquals(picture.readBytes(), URL(user.documentFront).readBytes())

        user.documentType = DocumentType.PASSPORT
        // Cleared so that a failed upload cannot pass by leaving the earlier URL in place.
        user.documentFront = null
        assertEquals(SelfieLearnActivity::class.java.name, next(CaptureDocumentFrontResultActivity::class.java))
        assertArrayEquals(picture.readBytes(), URL(user.documentFront).readBytes())

        FlowsCache.flowsInfo = runBlocking { VerifyBlocManager.getFlows("stub-app-2") } // selfie VIDEO
        assertEquals(LivenessLearnActivity::class.java.name, next(CaptureDocumentBackResultActivity::class.java))
        assertArrayEquals(picture.readBytes(), URL(user.documentBack).readBytes())

        assertEquals(LivenessLearnActivity::class.java.name, next(CaptureSelfieResultActivity::class.java))
        assertArrayEquals(picture.readBytes(), URL(user.selfie).readBytes())
    }

    @Test
    fun retakeDropsThePictureAndARefusedUploadOpensTheErrorPage() {
        // A stale selfie URL lets the test see Retake clear it, as well as delete the file and
        // finish the screen.
        val user = UserInfo().apply { selfie = "http://old" }
        UserInfoCache.userInfo = user
        val activity = open(CaptureSelfieResultActivity::class.java)
        activity.binding.tvRetake.performClick()
        assertNull(user.selfie)
        assertFalse(picture.exists())
        assertTrue(activity.isFinishing)

        // Configuring an unknown partner makes the upload fail, which opens the error page and
        // leaves selfie unset.
        VerifyBlocManager.config("stub-partner-unknown", APP, PRIVATE_KEY)
        assertEquals(ErrorActivity::class.java.name, next(CaptureSelfieResultActivity::class.java))
        assertNull(user.selfie)

        // A picture whose provider gives no file path
        Robolectric.setupContentProvider(NoPathProvider::class.java, "pictures.test")
        // The content URI resolves through NoPathProvider, registered just above under the
        // pictures.test authority.
        assertEquals(ErrorActivity::class.java.name, next(CaptureSelfieResultActivity::class.java, Uri.parse("content://pictures.test/1")))
    }

    /**
     * Every query gets one row with only a display name column, so the URI cannot be resolved to a
     * path; writes change nothing.
     */
    class NoPathProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DISPLAY_NAME)).apply { addRow(arrayOf("selfie.jpg")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
