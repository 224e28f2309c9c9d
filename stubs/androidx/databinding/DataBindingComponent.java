/*
 * Stand-in for the data-binding runtime's DataBindingComponent (androidx.databinding), which no
 * registry here serves: the type that generated bindings are handed.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
