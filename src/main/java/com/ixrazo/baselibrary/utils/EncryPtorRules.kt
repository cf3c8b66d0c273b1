/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a fixed key and
 * initialization vector taken as UTF-8 bytes. encrypt turns UTF-8 plaintext into Base64 ciphertext
 * and decrypt reverses those steps; each call builds its own Cipher, so the object holds no
 * mutable state. Any exception is printed and yields an empty string.
 */
package com.ixrazo.baselibrary.utils

import android.util.Base64

import java.nio.charset.Charset

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.text.Charsets

/**
 * 字符串加解密算法
 */
object EncryPtorRules {

    /**
     * 密钥
     */
    private val KEY = "YOUR_AES_KEY_16B"

    /**
     * 向量
     */
    private val INITVECTOR = "YOUR_AES_IV_16B_"

    /**
     * 密钥和向量使用的编码方式
     */
    private val CHARSETNAME = "UTF-8"

    /**
     * 加密方式 AES (128位密钥 = 16 bytes)
     */
    private val ALGORITHM = "AES"

    /**
     * 加解密变换 AES/CBC/PKCS5Padding
     */
    private val TRANSFORMATION = "AES/CBC/PKCS5PADDING"

    /**
     * AES解密
     * @param encrypted String 被加密的字符串
     * @return String 解密后得到的字符串, 失败时返回空串
     */
    fun decrypt(encrypted: String): String {
        try {
            val rawKey =
                Cipher.getInstance(TRANSFORMATION)
            val iv = IvParameterSpec(INITVECTOR.toByteArray(charset(CHARSETNAME)))
            // AES needs a key of 16, 24 or 32 bytes and CBC a 16-byte IV, so the strings must
            // encode to those lengths or init throws.
            val enc = SecretKeySpec(KEY.toByteArray(charset(CHARSETNAME)),
                ALGORITHM)
            rawKey.init(Cipher.DECRYPT_MODE, enc, iv)
            // Malformed Base64, a ciphertext that is not a whole number of blocks or bad padding
            // throws here and ends in the catch.
            return String(rawKey.doFinal(Base64.decode(encrypted, Base64.DEFAULT)),Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // An empty result marks failure, but it is also what an encrypted empty string decrypts
        // to.
        return ""
    }

    /**
     * AES加密
     * @param value String
     * @return String Base64编码的密文, 失败时返回空串
     */
    fun encrypt(value: String): String {
        try {
            val rawKey =
                Cipher.getInstance(TRANSFORMATION)
            val iv = IvParameterSpec(INITVECTOR.toByteArray(charset(CHARSETNAME)))
            val enc =
                SecretKeySpec(KEY.toByteArray(charset(CHARSETNAME)), ALGORITHM)
            rawKey.init(Cipher.ENCRYPT_MODE, enc, iv)
            // Base64.DEFAULT wraps lines at 76 characters and adds a trailing newline; decrypt
            // decodes with the same flag, which accepts them.
            return Base64.encodeToString(rawKey.doFinal(value.toByteArray(Charsets.UTF_8)), Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

}
