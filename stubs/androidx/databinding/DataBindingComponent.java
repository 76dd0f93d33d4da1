// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served by any
// registry). The app never declares binding adapters, so the component carries no members.
package androidx.databinding;

public interface DataBindingComponent {
}
