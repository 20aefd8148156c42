/*
 * Stand-in for the maker's native key library: decrypts what the stub server (stubs/server)
 * encrypts, AES with the key both files share, Base64 on the wire. A body it can't decrypt gives
 * "", which is no JSON, so NetworkMgr takes its error path.
 */
package tornerex.com.keylibrary;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class NativeKey {
    private static final byte[] KEY = "stub-key-u00812!".getBytes(StandardCharsets.UTF_8);

    public String decryptFromNative(String body) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(body)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
