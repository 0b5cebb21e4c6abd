// Stand-in for AndroidX Lifecycle's MutableLiveData, under the name the files use: h(value) sets
// the value.
package androidx.lifecycle;

public class s_2<T> {
    public T value;

    public void h(T value) {
        this.value = value;
    }
}
