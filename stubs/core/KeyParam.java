// Stand-in for a key request: the secret keys are derived from and how many to derive.
package core;

public final class KeyParam {
    public final byte[] secret;
    public final int count;

    public KeyParam(byte[] secret, int count) {
        this.secret = secret;
        this.count = count;
    }
}
