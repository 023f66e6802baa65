/*
 * Lets a caller shut an object down and check whether it is terminated.
 */
package app.service.lifecycle;

public interface Terminable {
    boolean isTerminated();

    void shutdown();
}
