// Stand-in for AndroidX Lifecycle's MutableLiveData: setValue(value) sets the value.
package androidx.lifecycle;

public class MutableLiveData<T> {
    public T value;

    public void setValue(T value) {
        this.value = value;
    }
}
