/*
 * Continuation for ApiKeyVerifier.verifyApiKey: invokeSuspend records the resumed value in result,
 * sets the sign bit of resumeState and calls verifyApiKey with null and itself. It leaves the
 * saved key, name, count, iterator and store untouched.
 */
package app.sync;

import java.util.Iterator;

public final class RegistryLoadContinuation extends q3.c_2 {
    public String savedKey;
    public String savedName;
    public Object result;
    public final ApiKeyVerifier repository;
    public int resumeState;
    public int savedCount;
    public Iterator savedIterator;
    public ApiKeyVerifier savedStore;

    public RegistryLoadContinuation(ApiKeyVerifier apiKeyVerifier, q3.c_2 continuation) {
        super(continuation);
        this.repository = apiKeyVerifier;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.repository.verifyApiKey(null, this);
    }
}
