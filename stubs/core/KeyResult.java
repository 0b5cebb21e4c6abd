// Stand-in for a key generation result: the derived keys.
package core;

public final class KeyResult {
    public final byte[][] entries;

    public KeyResult(byte[][] entries) {
        this.entries = entries;
    }
}
