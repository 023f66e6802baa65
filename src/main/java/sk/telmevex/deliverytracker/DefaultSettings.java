package sk.telmevex.deliverytracker;

import compose.ComposableLambdaRef;

public abstract class DefaultSettings {
    public static final ComposableLambdaRef DEFAULT;

    static {
        // Runs once, when the class is first loaded. The lambda reference wraps the
        // AttachmentUpsertTask singleton.
        final AttachmentUpsertTask task = AttachmentUpsertTask.INSTANCE;
        DEFAULT = new ComposableLambdaRef(1489186626, task, false);
    }
}
