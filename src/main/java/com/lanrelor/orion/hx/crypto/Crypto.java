/*
 * Turns a text into one Base64 string in a single pass: hash the key text, draw a random IV, seal
 * the text, then join the IV and the sealed bytes. Nothing is kept between calls, so each call
 * stands alone. Any length of key text works, because the hash always gives 32 bytes.
 */
package com.lanrelor.orion.hx.crypto;

import android.util.Base64;

import com.lanrelor.orion.hx.constant.DataType;
import com.lanrelor.orion.hx.constant.EncodeType;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256-GCM keyed with the SHA-256 of the given key. The result is the 12-byte IV followed by the
 * cipher text and tag, written as Base64 without line breaks.
 */
public class Crypto {
    /**
     * A reader must take the first 12 decoded bytes as the IV and the rest as cipher text and tag.
     */
    private static final int IV_LENGTH = 12;
    /**
     * doFinal appends a tag of 16 bytes after the cipher text.
     */
    private static final int TAG_BITS = 128;

    /**
     * For DataType.String, data is a String and so is the result.
     */
    public static Object encrypt(Object data, DataType dataType, String key, EncodeType encodeType) {
        try {
            // A null key throws NullPointerException, which the catch below does not take.
            byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] iv = new byte[IV_LENGTH];
            // A fresh IV on every call means the same text and key give a different result each
            // time.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new GCMParameterSpec(TAG_BITS, iv));
            // data must be a String, or the cast throws ClassCastException.
            byte[] sealed = cipher.doFinal(((String) data).getBytes(StandardCharsets.UTF_8));
            // For 5 bytes of text, sealed is 5 + 16 = 21 bytes and out is 33 bytes, so the Base64
            // result is 44 characters.
            byte[] out = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
