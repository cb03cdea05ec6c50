/*
 * Calls each public VerifyBlocManager function, plus UploadFileUseCase, against the test server
 * inside runBlocking, and checks the mapped results field by field. The error tests show how a
 * failed answer reaches the caller: as a result object with isSuccess false and its code and
 * message set, never as a thrown exception. Two tests reach other branches by reconfiguring the
 * manager with a different partner id or private key, or by pointing ApiClient.instance.baseUrl at
 * a local HttpServer of their own.
 */
package network.mintex.module_kyc

import app.kyc.usecase.UploadFileUseCase
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URL
import java.security.KeyPairGenerator
import java.util.Base64
import kotlinx.coroutines.runBlocking
import network.api.ApiClient
import network.mintex.module_kyc.entity.export.UserInfo
import network.mintex.module_kyc.entity.ui.data.DocumentType
import network.mintex.module_kyc.entity.ui.data.VerifyStatus
import network.mintex.module_kyc.export.VerifyBlocManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each VerifyBlocManager call against the server stand-in, and the error answers. */
@RunWith(RobolectricTestRunner::class)
class VerifyBlocManagerTest : StubServerTest() {

    @Test
    fun queryVerificationStatusMapsServerStatuses() = runBlocking {
        assertEquals(VerifyStatus.REJECTED, VerifyBlocManager.queryVerificationStatus("user-rejected"))
        assertEquals(VerifyStatus.RESUBMISSION_REQUESTED, VerifyBlocManager.queryVerificationStatus("user-resubmission-requested"))
        // on_hold is no VerifyStatus value
        assertEquals(VerifyStatus.SUBMISSION_REQUESTED, VerifyBlocManager.queryVerificationStatus("user-on-hold"))
    }

    @Test
    fun createUserMakesAnApplicationThatSearchFinds() = runBlocking {
        val created = VerifyBlocManager.createUser("user-new")!!
        assertTrue(created.isSuccess)
        assertEquals("user-new", created.userId)
        assertEquals(APP, created.appId)
        // The search is expected to find the application that was just created, still in its first
        // status because nothing has been submitted yet.
        val found = VerifyBlocManager.searchVerificationStatus("user-new")
        assertEquals(created.applicationId, found.applicationId)
        assertEquals(VerifyStatus.SUBMISSION_REQUESTED.value, found.status)
    }

    @Test
    fun searchWithoutApplicationGivesUserAndApp() = runBlocking {
        // A user with no application still gets a successful answer; the null applicationId and
        // status are how a caller can tell that no application exists.
        val info = VerifyBlocManager.searchVerificationStatus("user-unknown")
        assertTrue(info.isSuccess)
        assertEquals("user-unknown", info.userId)
        assertEquals(APP, info.appId)
        assertNull(info.applicationId)
        assertNull(info.status)
    }

    @Test
    fun getAppInformationListsTheAppsCountries() = runBlocking {
        assertEquals(listOf("Hong Kong", "Singapore", "United Kingdom"), VerifyBlocManager.getAppInformation()!!.lsCountry)
    }

    @Test
    fun getFlowsReadsTheAppsFlow() = runBlocking {
        // The flow is looked up for the app id passed here, not for the configured APP.
        val flows = VerifyBlocManager.getFlows("stub-app-2")
        assertEquals("stub-flow-2", flows.flowId)
        assertEquals(listOf("passport"), flows.identityDocument)
        assertEquals(listOf("VIDEO"), flows.selfie)
        assertEquals(listOf("APPROVED"), flows.finishScreen)
    }

    @Test
    fun updateThenSubmitApplication() = runBlocking {
        val info = UserInfo().apply {
            applicationId = "stub-application-1"
            firstName = "Ada"
            documentType = DocumentType.DRIVER_LICENSE
            // The birthday travels as a plain string, so an unpadded form such as 1990/01/5 must
            // come back exactly as sent, not reformatted.
            birthday = "1990/01/5"
        }
        val updated = VerifyBlocManager.updateApplication(info)!!
        assertEquals("Ada", updated.firstName)
        assertEquals(DocumentType.DRIVER_LICENSE, updated.documentType)
        assertEquals("1990/01/5", updated.birthday)
        // Submitting is expected to move the application to PENDING and stamp submittedAt, while
        // keeping the fields that the update set.
        val submitted = VerifyBlocManager.submitApplication("stub-application-1")!!
        assertEquals(VerifyStatus.PENDING.value, submitted.status)
        assertNotNull(submitted.submittedAt)
        assertEquals("Ada", submitted.firstName)
    }

    @Test
    fun uploadStoresTheFileAndReturnsItsUrl() = runBlocking {
        // The zero and the negative byte (0xFF) check that the upload keeps raw bytes that a text
        // conversion could alter.
        val bytes = byteArrayOf(1, 2, 3, 0, -1)
        val file = File.createTempFile("front", ".jpg").apply { writeBytes(bytes) }
        val uploaded = UploadFileUseCase().uploadFile("kyc", file)
        assertTrue(uploaded.isSuccess)
        assertArrayEquals(bytes, URL(uploaded.url).readBytes())
    }

    @Test
    fun errorAnswersCarryTheBodysMessageAndCode() = runBlocking {
        val unknown = VerifyBlocManager.submitApplication("no-such-application")!!
        assertFalse(unknown.isSuccess)
        assertEquals(404, unknown.code)
        assertEquals("unknown applicationId no-such-application", unknown.message)
        val noUser = VerifyBlocManager.createUser("")!!
        assertEquals(400, noUser.code)
        assertEquals("userId is required", noUser.message)

        // An empty partner id is expected to be refused with 400 and the header message, which
        // shows that the check happens before any signature is looked at.
        VerifyBlocManager.config("", APP, PRIVATE_KEY)
        val noPartner = VerifyBlocManager.searchVerificationStatus("user-pending")
        assertEquals(400, noPartner.code)
        assertEquals("x-current-partner-id and x-current-app-id are required", noPartner.message)
    }

    @Test
    fun plainTextErrorBodyGivesResponseError() = runBlocking {
        var body = "oops"
        val plain = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // The handler reads body on every request, so changing the variable later changes the
            // next answer. Its length counts chars, which equals the byte count only while the
            // text is ASCII.
            createContext("/") { it.sendResponseHeaders(502, body.length.toLong()); it.responseBody.use { o -> o.write(body.toByteArray()) } }
            start()
        }
        try {
            ApiClient.instance.baseUrl = "http://127.0.0.1:${plain.address.port}"
            VerifyBlocManager.config(PARTNER, APP, PRIVATE_KEY)
            val info = VerifyBlocManager.createUser("user-new")!!
            // A body that is not JSON is expected to give the fixed code 90005 rather than the
            // HTTP status 502, with "response error" as the message.
            assertEquals("response error", info.message)
            assertEquals(90005, info.code)
            // in braces, yet no JSON
            body = "{oops}"
            val broken = VerifyBlocManager.createUser("user-new")!!
            assertEquals("Unknown reason", broken.message)
            assertEquals(90005, broken.code)
        } finally {
            plain.stop(0)
        }
    }

    @Test
    fun signatureMustComeFromThePartnersKey() = runBlocking {
        // A freshly generated 2048-bit RSA key cannot match the public key held for PARTNER, so
        // the request is signed but should fail verification with 401. Its encoded form is the
        // PKCS#8 bytes that Java gives for RSA private keys.
        val otherKey = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().private
        VerifyBlocManager.config(PARTNER, APP, Base64.getEncoder().encodeToString(otherKey.encoded))
        val info = VerifyBlocManager.searchVerificationStatus("user-pending")
        assertEquals(401, info.code)
        assertEquals("invalid signature", info.message)
    }
}
