// Stand-in for the ads SDK's AdSize: a banner size in dp; fullWidth makes the box fill its parent's width.
package com.google.android.gms.ads;

public final class AdSize {
    // The 320x50 banner.
    public static final AdSize BANNER = new AdSize(320, 50);
    // The invalid size: a banner of this size never loads.
    public static final AdSize INVALID = new AdSize(0, 0);

    public boolean fullWidth;
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
