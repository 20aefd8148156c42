/*
 * Encrypts text with password-based encryption under a fixed password, salt and iteration count,
 * then Base64-encodes it without line breaks. Since nothing varies between calls, the same text
 * always gives the same output. Any failure, including a null text, is logged and returns "".
 */
package com.tornerex.u00812.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class CryptoUtil {
    private static final String ALGORITHM = "PBEWithMD5AndDES";
    private static final char[] PASSWORD = "u00812".toCharArray();
    private static final byte[] SALT = {0x08, 0x01, 0x02, 0x00, 0x08, 0x01, 0x02, 0x00};

    /** PBE 암호화 후 Base64 */
    public static String encryptoPBE(String text) {
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new PBEKeySpec(PASSWORD)),
                    new PBEParameterSpec(SALT, 20));
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.e("encryptoPBE : " + e);
            return "";
        }
    }
}
