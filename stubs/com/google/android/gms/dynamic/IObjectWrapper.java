// Stand-in for the ads SDK's IObjectWrapper: an object handed across the remote boundary.
package com.google.android.gms.dynamic;

public interface IObjectWrapper {
}
