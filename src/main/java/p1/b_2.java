/*
 * Gives Java callers that hold a Composer the current ViewModelStoreOwner and a ProvidedValue that
 * binds a new owner for the content it wraps.
 */
package p1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidedValue;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

/** LocalViewModelStoreOwner: a(composer) is current, the instance a's a(owner) is provides(owner). */
public final class b_2 {
    public static final b_2 a = new b_2();

    private b_2() {
    }

    public static ViewModelStoreOwner a(Composer composer) {
        return LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
    }

    public ProvidedValue<ViewModelStoreOwner> a(ViewModelStoreOwner owner) {
        return LocalViewModelStoreOwner.INSTANCE.provides(owner);
    }
}
