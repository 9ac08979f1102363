package android.databinding;

/**
 * The component that the generated bindings pass around. The layouts declare no binding adapters,
 * so it has no getters, as the annotation processor would make it in that case.
 */
public interface DataBindingComponent {
}
