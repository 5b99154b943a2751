// Stand-in for android.databinding.DataBindingComponent, which the data-binding compiler generates
// in the app (the compiler is not run here). No binding adapter needs an instance, so it is empty.
package android.databinding;

public interface DataBindingComponent {
}
