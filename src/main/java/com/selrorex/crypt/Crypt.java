/*
 * Encrypt turns UTF-8 text into cipher bytes and then into one-line Base64 that can sit in a URL
 * query. Decrypt reverses both steps, and both directions go through run.
 */
package com.selrorex.crypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES with the library's own key; the cipher text is Base64 URL-safe. */
public final class Crypt implements ICrypt {

    private static final SecretKeySpec KEY =
            new SecretKeySpec("selrorex-vpn-key".getBytes(StandardCharsets.UTF_8), "AES");
    /**
     * URL_SAFE swaps + and / for - and _, and NO_WRAP drops line breaks; decode must use the same
     * flags.
     */
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP;

    @Override
    public String encrypt(String text) {
        return Base64.encodeToString(run(Cipher.ENCRYPT_MODE,
                text.getBytes(StandardCharsets.UTF_8)), FLAGS);
    }

    @Override
    public String decrypt(String text) {
        return new String(run(Cipher.DECRYPT_MODE, Base64.decode(text, FLAGS)),
                StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] data) {
        try {
            // A new Cipher on each call, because Cipher instances are not thread-safe.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, KEY);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // Checked errors become unchecked, including BadPaddingException when decrypt gets
            // wrong or corrupted input.
            throw new IllegalStateException(e);
        }
    }
}
