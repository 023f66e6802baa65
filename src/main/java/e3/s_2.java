/*
 * Argument checks that throw before bad values reach a collection: a null map key or value, or a
 * negative count.
 */
package e3;

/** Guava's CollectPreconditions (package-private in Guava), as the Dagger components call it. */
public final class s_2 {
    private s_2() {
    }

    /** checkEntryNotNull */
    public static void c(Object key, Object value) {
        // The key is tested first, so with both null the message reads "null key in entry:
        // null=null".
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        } else if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    /** checkNonnegative */
    public static int d(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
