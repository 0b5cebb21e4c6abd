// Stand-in for a key generator: key i is SHA-256 over the secret, i and the flags' salt (none for null flags).
package core;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class KeyGenerator {
    // A null param gives no result; a count of 0 gives no entries.
    public KeyResult generate(KeyParam param, KeyFlags flags) {
        if (param == null) {
            return null;
        }
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        byte[][] entries = new byte[param.count][];
        for (int i = 0; i < entries.length; i++) {
            digest.update(param.secret);
            digest.update((byte) i);
            if (flags != null) {
                digest.update(flags.salt);
            }
            entries[i] = digest.digest();
        }
        return new KeyResult(entries);
    }
}
