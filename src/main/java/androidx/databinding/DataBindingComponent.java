package androidx.databinding;

/**
 * The component interface that the data-binding compiler generates for each app. It declares one
 * getter per class that holds instance (non-static) binding adapters. The bindings of this app
 * only use static adapters, so the interface has no members; ViewDataBinding, DataBindingUtil
 * and the binding classes pass it through as an opaque, usually null, argument.
 */
public interface DataBindingComponent {
}
