package androidx.databinding;

/**
 * The data-binding component interface that the data-binding compiler generates for the app; the binding
 * mappers take it. No layout of the app declares binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
