package app.base;

import core.LifecycleBase;

import dbutil.CursorColumnUtils;

/**
 * Both constructors leave all state to LifecycleBase and store nothing.
 */
public abstract class ComponentBase extends LifecycleBase {
    // The argument is not used.
    public ComponentBase(CursorColumnUtils columnUtils) {
    }

    public ComponentBase() {
    }
}
