package kotlin.jvm.internal;

/** kotlin.jvm.internal.Lambda under its shortened name. */
public abstract class l_2 extends Lambda<Object> {
    public l_2(int arity) {
        super(arity);
    }
}
