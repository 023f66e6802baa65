/*
 * Checks whether the attachment draft resolves to a regular file for the given context and yields
 * the answer as a Boolean. create builds a fresh copy with the same context and attachment on a
 * new continuation. invoke runs that copy and returns its Boolean rather than Unit.
 */
package app.deliveryform;

import android.content.Context;

import app.delivery.AttachmentDraft;
import app.ui.compose3.DeliveryScreensKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;

public final class FileExistsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final AttachmentDraft attachment;

    public FileExistsCoroutine(Context context, AttachmentDraft attachmentDraft, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.attachment = attachmentDraft;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FileExistsCoroutine(this.context, this.attachment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or the cast throws, and the scope is not
        // kept.
        return ((FileExistsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b1.a_2.L(obj);
        File file = DeliveryScreensKt.findAttachmentFile(this.context, this.attachment);
        boolean exists = false;
        // A null from findAttachmentFile gives false, and so does a path that is a directory or
        // does not exist.
        if (file != null && file.isFile()) {
            exists = true;
        }
        return Boolean.valueOf(exists);
    }
}
