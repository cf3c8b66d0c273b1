/*
 * Offers AES-CBC string encryption with a fixed key and IV, returning Base64 text, and an MD5 hex
 * digest. Both return an empty string when the operation throws.
 */
package app.device

import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal object CryptoUtil {
    private val key = SecretKeySpec("AES_KEY_PLACEHOLDER_0123456789AB".toByteArray(), "AES")
    private val iv = IvParameterSpec("IV_PLACEHOLDER16".toByteArray())

    fun encrypt(content: String): String {
        return try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // ENCRYPT_MODE: 1
            cipher.init(Cipher.ENCRYPT_MODE, key, iv)
            // The text is encoded as UTF-8 before padding, so the cipher output is a whole number
            // of 16-byte blocks.
            val encrypted = cipher.doFinal(content.toByteArray(Charset.forName("utf-8")))
            // NO_WRAP keeps the Base64 result on a single line.
            android.util.Base64.encodeToString(encrypted, android.util.Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
    fun md5(input: String): String {
        return try {
            val md = MessageDigest.getInstance("MD5")
            // Signum 1 reads the digest as a non-negative number, but toString(16) drops leading
            // zeros.
            var hashedInput = java.math.BigInteger(1, md.digest(input.toByteArray()))
                .toString(16)
            // Left-pads to 32 hex digits. For example, a digest starting with byte 0x0f prints 31
            // digits and gets one "0" prepended.
            while (hashedInput.length < 32) hashedInput = "0$hashedInput"
            hashedInput
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
    }
}
