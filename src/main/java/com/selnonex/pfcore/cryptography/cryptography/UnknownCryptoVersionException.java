/*
 * Checked exception that decryptJSON wraps in a StringResult when it meets an unknown
 * cryptoVersion.
 */
package com.selnonex.pfcore.cryptography.cryptography;

class UnknownCryptoVersionException extends Exception {

    UnknownCryptoVersionException(String message) {
        super(message);
    }

}
