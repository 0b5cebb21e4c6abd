// Stand-in for AndroidX's resource id constants: defaultId is Resources.ID_NULL, "no resource".
package compat;

public final class ResourceIds {
    public static final int defaultId = 0;
}
