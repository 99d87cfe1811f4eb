package androidx.databinding;

/** The app's binding component (generated in a Gradle build): no instance binding adapters are used. */
public interface DataBindingComponent {
}
