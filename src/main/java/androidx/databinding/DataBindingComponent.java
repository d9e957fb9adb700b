package androidx.databinding;

/**
 * The component type the generated bindings name, written by hand as the data-binding compiler
 * writes it. The app has no instance binding adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
