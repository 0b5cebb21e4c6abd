// Stand-in for the ads SDK's IObjectWrapper: an object handed across the remote boundary.
package g3;

public interface a_2 {
}
