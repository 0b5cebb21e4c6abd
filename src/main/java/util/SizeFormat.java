package util;

import java.text.DecimalFormat;

/**
 * Sizes with at most two decimals and no trailing zeros: 1.5 for 1536 bytes in KB, 2 for 2048.
 */
public final class SizeFormat {
  public static final DecimalFormat decimalFormat = new DecimalFormat("0.##");

  private SizeFormat() {
  }
}
