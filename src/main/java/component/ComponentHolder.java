/*
 * Interface for objects that supply a ComponentProvider through getComponent, extending u_2.
 */
package component;

import androidx.lifecycle.u_2;

public interface ComponentHolder extends u_2 {

    ComponentProvider getComponent();
}
