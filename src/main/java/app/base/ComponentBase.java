package app.base;

import core.LifecycleBase;

import androidx.room.util.CursorUtil;

/**
 * Both constructors leave all state to LifecycleBase and store nothing.
 */
public abstract class ComponentBase extends LifecycleBase {
    // The argument is not used.
    public ComponentBase(CursorUtil columnUtils) {
    }

    public ComponentBase() {
    }
}
