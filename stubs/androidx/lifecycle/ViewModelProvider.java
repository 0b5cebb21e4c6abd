// Stand-in for AndroidX Lifecycle's ViewModelProvider: one view model per class and owner, kept
// as long as the owner lives.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ViewModelProvider {
    /**
     * Stores are keyed by owner instance, so a recreated activity gets new view models; AndroidX
     * keeps them across configuration changes.
     */
    private static final Map<Object, Map<Class<?>, ViewModel>> stores = new WeakHashMap<>();

    private final Map<Class<?>, ViewModel> store;

    public ViewModelProvider(Object owner) {
        synchronized (stores) {
            Map<Class<?>, ViewModel> found = stores.get(owner);
            if (found == null) {
                found = new HashMap<>();
                stores.put(owner, found);
            }
            store = found;
        }
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        synchronized (store) {
            ViewModel model = store.get(modelClass);
            if (model == null) {
                try {
                    model = modelClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                }
                store.put(modelClass, model);
            }
            return modelClass.cast(model);
        }
    }
}
