package b

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultRegistry

/** androidx.activity.ComponentActivity under its shortened name; p is activityResultRegistry. */
open class m_2 : ComponentActivity() {
    val p: ActivityResultRegistry
        get() = activityResultRegistry
}
