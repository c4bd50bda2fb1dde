package com.obdenex.record.diy.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of account request values with the app's fixed public key (the server holds the
 * private key).
 */
public class RsaUtil {
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDHip+bY5FzUVQice/EPPky/rId1wydcnzOMD6uCYzT5S3sHkaRrN08fGXi4Fx+x2wnaFg3PE8gh7EEoxAwqYSHdABxjVXJ3vikarHHmYoK9gVnQutmBWdXBqYdUR5ZNtxO68eaRalOksVp7/3iBdF9/lOx0HWoc+Pn0xYcRedVVQIDAQAB";

    /** Base64 of the RSA/PKCS#1 ciphertext, or "" when encryption fails. */
    public static String encryptWithFixedKey(String text) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
