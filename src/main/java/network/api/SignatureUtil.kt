/*
 * Produces the values that SignatureInterceptor needs: an RSA signature over a canonical request
 * string and a random nonce. The object holds a single SecureRandom that every nonce draws from.
 */
package network.api

import android.os.Build
import android.util.Base64
import androidx.annotation.RequiresApi
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.PKCS8EncodedKeySpec

object SignatureUtil {

    private val secureRandom = SecureRandom()

    @RequiresApi(Build.VERSION_CODES.O)
    fun sign(content: String, secretKey: String?): String{
        var result : String = ""

        try {
            var keyFactory = KeyFactory.getInstance("RSA")

            var keyBytes = Base64.decode(secretKey, Base64.NO_WRAP)
            var keySpec = PKCS8EncodedKeySpec(keyBytes)

            var privateKey = keyFactory.generatePrivate(keySpec)

            var signature = java.security.Signature.getInstance("SHA256WithRSA")
            signature.initSign(privateKey)
            var data = content.toByteArray(Charset.forName("UTF-8"))
            signature.update(data)
            var signatureBytes = signature.sign()
            result = Base64.encodeToString(signatureBytes, Base64.NO_WRAP)

        } catch (e: Exception) {
            // Any failure, such as a malformed key, yields an empty string instead of an
            // exception.
            result = ""
        }

        return(result)
    }

    /**
     * Builds 32 characters, each picked by index from the string below.
     */
    fun generateNonce(): String {
        var availableCharacters = "ABCDEFGHIJKLMNOPQRSTUVWXTZabcdefghiklmnopqrstuvwxyz0123456789"
        return (1..32)
            .map { availableCharacters[secureRandom.nextInt(availableCharacters.length)] }
            .joinToString("")
    }
}
