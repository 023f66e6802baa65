/*
 * Wraps activity-compose's launcher for a runtime permission request so that Java callers can
 * remember it with their own composer. The callback receives whether the permission was granted.
 */
package b3;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** activity-compose functions called under this shortened name. */
public final class a_2 {
    private a_2() {
    }

    /** rememberLauncherForActivityResult(RequestPermission(), onResult), called with the caller's composer */
    public static ManagedActivityResultLauncher<String, Boolean> L(Function1<? super Boolean, Unit> onResult, Composer composer) {
        // With RequestPermission, the launcher's input is the permission name.
        return ActivityResultRegistryKt.rememberLauncherForActivityResult(new ActivityResultContracts.RequestPermission(), onResult, composer, 0);
    }
}
