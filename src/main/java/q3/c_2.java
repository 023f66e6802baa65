/*
 * Lets Java continuation classes extend ContinuationImpl while also being typed as o3.d_2.
 */
package q3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** kotlin.coroutines.jvm.internal.ContinuationImpl under its shortened name. */
public abstract class c_2 extends ContinuationImpl implements o3.d_2 {
    public c_2(Continuation<Object> completion) {
        super(completion);
    }
}
