package A2;

import androidx.work.WorkManager;

/** androidx.work.WorkManager, as a type Java can name. */
public abstract class H_2 extends WorkManager {
}
