/*
 * Acts as a component factory by passing the given container to TransportRegistrar.a and returning
 * its result.
 */
package app.transport;

import a7.e_2;
import a7.w_2;

import com.google.firebase.datatransport.TransportRegistrar;

public final class TransportComponentFactory implements e_2 {
    @Override
    public Object d(w_2 componentContainer) {
        return TransportRegistrar.a(componentContainer);
    }
}
