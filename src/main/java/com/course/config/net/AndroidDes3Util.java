package com.course.config.net;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Triple DES for the "data" text of BaseModel: DESede/CBC/PKCS5Padding with the 24-byte key and
 * 8-byte IV below (UTF-8), the cipher text carried as standard Base64.
 */
public class AndroidDes3Util {
    private static final String KEY = "Kc7pQ2xL9mRt4WzB8nYv3HdF";
    private static final String IV = "x4Tq8ZpL";
    private static final String ALGORITHM = "DESede/CBC/PKCS5Padding";

    /**
     * Base64 cipher text → plain text; null stays null.
     */
    public static String decode(String encryptText) {
        if (encryptText == null) return null;
        try {
            byte[] plain = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encryptText, Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalStateException("DES3 decode failed", e);
        }
    }

    /**
     * Plain text → Base64 cipher text (one line); null stays null.
     */
    public static String encode(String plainText) {
        if (plainText == null) return null;
        try {
            byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("DES3 encode failed", e);
        }
    }

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        DESedeKeySpec spec = new DESedeKeySpec(KEY.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(mode, SecretKeyFactory.getInstance("desede").generateSecret(spec),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
