// Stand-in for a lifecycle-aware base class: tracks the component's state, INITIALIZED when built.
package core;

public abstract class LifecycleBase {
    public String state = "INITIALIZED";
}
