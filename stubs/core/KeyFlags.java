// Stand-in for key generation flags: a salt mixed into every derived key.
package core;

import java.nio.charset.StandardCharsets;

public final class KeyFlags {
    public static final KeyFlags DEFAULT = new KeyFlags("default".getBytes(StandardCharsets.UTF_8));

    public final byte[] salt;

    public KeyFlags(byte[] salt) {
        this.salt = salt;
    }
}
