/*
 * Bridges SuspendLambda's create, typed with Continuation, to a create typed with o3.d_2 that
 * subclasses override. The library-facing create wraps any completion that is not already a d_2 in
 * a forwarding Completion, so the subclass receives a d_2 either way.
 */
package q3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * kotlin.coroutines.jvm.internal.SuspendLambda under its shortened name. Subclasses override
 * create with the shortened Continuation type; the coroutine machinery calls it through the
 * real create.
 */
public abstract class i_2 extends SuspendLambda implements o3.d_2 {
    public i_2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    /**
     * A subclass that does not override this throws here whenever the two-argument create is
     * reached.
     */
    public o3.d_2 create(Object value, o3.d_2 completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Continuation create(Object value, Continuation<?> completion) {
        o3.d_2 shortened = completion instanceof o3.d_2 ? (o3.d_2) completion : new Completion((Continuation<Object>) completion);
        return (Continuation) create(value, shortened);
    }

    /**
     * Passes the context and every result straight to the wrapped continuation and keeps no state
     * of its own.
     */
    private static final class Completion implements o3.d_2 {
        private final Continuation<Object> delegate;

        Completion(Continuation<Object> delegate) {
            this.delegate = delegate;
        }

        @Override
        public CoroutineContext getContext() {
            return delegate.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            delegate.resumeWith(result);
        }
    }
}
