package app.crypto

import com.clevertap.android.sdk.Constants
import com.clevertap.android.sdk.cryption.AESCrypt

class AccountCrypto(
    modeIndex: Int,
    encryptionType: CipherType,
    private val accountID: String
) {
    enum class CipherType {
        AES
    }

    enum class CipherMode(private val value: Int) {
        NONE(0),
        MEDIUM(1);

        fun intValue(): Int {
            return value
        }
    }

    /**
     * An index outside 0..1 throws here, so construction fails for unknown modes.
     */
    private val mode: CipherMode = CipherMode.values()[modeIndex]
    private val cipher: AESCrypt

    init {
        this.cipher = when (encryptionType) {
            CipherType.AES -> AESCrypt()
        }
    }

    /**
     * Only MEDIUM mode encrypts, and only allowlisted keys. Values already shaped like "[...]"
     * pass through so they are not encrypted twice. The result is the byte array as text, e.g.
     * "[12, -3, 7]", or null when the cipher fails.
     */
    fun encrypt(plainText: String, key: String): String? {
        var nonNullResult: String?
        when (mode) {
            CipherMode.MEDIUM -> {
                nonNullResult =
                    if (Constants.MEDIUM_CRYPT_KEYS.contains(key) && !(plainText.startsWith('[') && plainText.endsWith(']'))) {
                        // The key is derived from accountID, the bytes are AES-encrypted and written
                        // out as text.
                        cipher.encryptInternal(plainText, accountID)
                    } else {
                        plainText
                    }
            }
            else -> nonNullResult = plainText
        }
        return nonNullResult
    }

    fun decrypt(cipherText: String, key: String): String {

        var nonNullResult: String = cipherText

        // encrypted values are stored as a serialized byte array, e.g. "[1, 2, 3]"
        if (!(cipherText.startsWith('[') && cipherText.endsWith(']'))) return nonNullResult

        // NONE still decrypts every bracketed value. MEDIUM decrypts only allowlisted keys.
        when (mode) {
            CipherMode.NONE -> {
            }
            CipherMode.MEDIUM -> if (!Constants.MEDIUM_CRYPT_KEYS.contains(key)) {
                return cipherText
            }
        }

        nonNullResult = cipher.decryptInternal(cipherText, accountID) ?: cipherText

        return nonNullResult
    }
}
