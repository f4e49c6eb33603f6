package androidx.databinding;

/**
 * The app's binding component. Every binding adapter the layouts use is static, so the component
 * has no getters; bindings are built with the default component, which may be null.
 */
public interface DataBindingComponent {
}
