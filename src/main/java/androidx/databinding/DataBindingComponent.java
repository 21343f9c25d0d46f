package androidx.databinding;

/**
 * The binding component that the data-binding compiler generates for an app. This app's bindings
 * are written by hand and use no binding adapters that need one, so it declares nothing.
 */
public interface DataBindingComponent {
}
