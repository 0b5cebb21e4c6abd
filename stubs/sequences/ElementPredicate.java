// Stand-in for Kotlin's filterNotNull predicate: true for null, so a FilteringSequence built with
// sendWhen false keeps only the non-null elements.
package sequences;

import kotlin.jvm.functions.Function1;

public final class ElementPredicate implements Function1<Object, Boolean> {
    public static final ElementPredicate INSTANCE = new ElementPredicate();

    @Override
    public Boolean invoke(Object element) {
        return element == null;
    }
}
