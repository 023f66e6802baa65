package sk.telmevex.deliverytracker;

import Q.a_2;

public abstract class DefaultSettings {
    public static final a_2 DEFAULT;

    static {
        // Runs once, when the class is first loaded. The composable lambda wraps the
        // AttachmentUpsertTask singleton, the loading content.
        final AttachmentUpsertTask task = AttachmentUpsertTask.INSTANCE;
        DEFAULT = new a_2(1489186626, task, false);
    }
}
