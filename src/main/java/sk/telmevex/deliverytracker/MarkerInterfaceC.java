/*
 * Declares no methods, so it only marks the types that implement it.
 */
package sk.telmevex.deliverytracker;

public interface MarkerInterfaceC {
}
