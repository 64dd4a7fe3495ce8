/*
 * Encrypts a string with a fresh 128-bit AES key and a random 16-byte IV in CBC mode, then
 * encrypts that AES key and the IV separately with an RSA public key using OAEP padding. It
 * returns three Base64 parts joined by "$": the RSA-encrypted key, the RSA-encrypted IV, then the
 * AES ciphertext. If one of the caught crypto exceptions is thrown, it returns null instead.
 */
package net.garlevel.hbt_wallet.helpers

import android.util.Base64

import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class EncryptionHelpers {
    companion object{
        fun handleEncryption(string: String): String? {
            return try {
                // 1) Generate AES key
                val keyGenerator = KeyGenerator.getInstance("AES")
                keyGenerator.init(128)
                val secretKey = keyGenerator.generateKey()
                val aesKeyBytes = secretKey.encoded

                // 2) AES encrypt
                val aesKey = SecretKeySpec(aesKeyBytes, "CBC")
                val aesCipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                val ivBytes = ByteArray(16)
                // A new random IV on each call means the same text gives a different ciphertext
                // each time. CBC needs exactly 16 bytes, the AES block size.
                SecureRandom().nextBytes(ivBytes)
                aesCipher.init(Cipher.ENCRYPT_MODE, aesKey, IvParameterSpec(ivBytes))
                val dataBytes = string.toByteArray(Charset.forName("UTF-8"))
                // Base64.DEFAULT wraps lines and adds a trailing newline, so each part ends in
                // "\n" before the "$" separator.
                val encryptedDataString = Base64.encodeToString(aesCipher.doFinal(dataBytes), Base64.DEFAULT)

                // 3) RSA encrypt
                val x509encodedKeyspec = X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT))
                val kf = KeyFactory.getInstance("RSA")
                val publicKey = kf.generatePublic(x509encodedKeyspec)
                val rsaCipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA1AndMGF1Padding")
                rsaCipher.init(Cipher.ENCRYPT_MODE, publicKey)
                // RSA with OAEP/SHA-1 can encrypt at most the key length in bytes minus 42 in one
                // call, and the 16-byte AES key fits well within that.
                val aesKeyEncryptedString = Base64.encodeToString(rsaCipher.doFinal(secretKey.encoded), Base64.DEFAULT)


                //ENCRYPT IV
                val ivString = aesCipher.iv
                val ivHeader = X509EncodedKeySpec(ivString)
                // A Cipher goes back to its initialised state after doFinal, so the same RSA
                // cipher encrypts the IV as a second, separate message. getEncoded hands back the
                // IV bytes it was given.
                val ivHeaderBytes = rsaCipher.doFinal(ivHeader.encoded)
                val ivHash = Base64.encodeToString(ivHeaderBytes, Base64.DEFAULT)




                // The receiver must split the string in this order: key, IV, data.
                aesKeyEncryptedString + "$" + ivHash + "$" + encryptedDataString
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                null
            } catch (e: InvalidKeyException) {
                e.printStackTrace()
                null
            } catch (e: NoSuchPaddingException) {
                e.printStackTrace()
                null
            } catch (e: IllegalBlockSizeException) {
                e.printStackTrace()
                null
            } catch (e: BadPaddingException) {
                e.printStackTrace()
                null
            } catch (e: InvalidKeySpecException) {
                e.printStackTrace()
                null
            } catch (e: InvalidAlgorithmParameterException) {
                e.printStackTrace()
                null
            }
        }
    }
}
