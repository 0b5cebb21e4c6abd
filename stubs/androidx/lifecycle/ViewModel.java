// Stand-in for AndroidX Lifecycle's ViewModel: the base of the screens' view models.
package androidx.lifecycle;

public abstract class ViewModel {
}
