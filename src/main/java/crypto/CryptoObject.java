/*
 * Carries the one cryptographic primitive an operation uses, exposed through plain getters. Each
 * of the three constructors stores its argument in signature, cipher or mac, sets every other
 * reference field to null and sets the handle to 0. Callers must therefore check for null on any
 * getter other than the one that matches how the object was built.
 */
package crypto;

import android.security.identity.IdentityCredential;
import android.security.identity.PresentationSession;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;

/**
 * Wraps a {@link Signature}, {@link Cipher} or {@link Mac}; the fields that are not set stay null.
 */
public class CryptoObject {

    public final Signature signature;
    public final Cipher cipher;
    public final Mac mac;
    /**
     * No constructor in this class gives this field, or the two below it, a non-null value.
     */
    public final KeyAgreement keyAgreement;
    public final IdentityCredential identityCredential;
    public final PresentationSession presentationSession;

    public final long operationHandle;

    /**
     * Passing null here leaves all six reference fields null.
     */
    public CryptoObject(Signature signature) {
        this.signature = signature;
        cipher = null;
        mac = null;
        keyAgreement = null;
        identityCredential = null;
        presentationSession = null;
        operationHandle = 0L;
    }

    public Cipher getCipher() {
        return cipher;
    }

    public IdentityCredential getIdentityCredential() {
        return identityCredential;
    }

    public KeyAgreement getKeyAgreement() {
        return keyAgreement;
    }

    public Mac getMac() {
        return mac;
    }

    public long getOperationHandle() {
        return operationHandle;
    }

    public PresentationSession getPresentationSession() {
        return presentationSession;
    }

    public Signature getSignature() {
        return signature;
    }

    public CryptoObject(Cipher cipher) {
        this.signature = null;
        this.cipher = cipher;
        mac = null;
        keyAgreement = null;
        identityCredential = null;
        presentationSession = null;
        operationHandle = 0L;
    }

    public CryptoObject(Mac mac) {
        this.signature = null;
        cipher = null;
        this.mac = mac;
        keyAgreement = null;
        identityCredential = null;
        presentationSession = null;
        operationHandle = 0L;
    }
}
