// Stand-in for Firebase's transport registrar. Nothing is sent anywhere here: the transport
// factory it builds is one plain object.
package com.google.firebase.datatransport;

public final class TransportRegistrar {
    private static final Object TRANSPORT_FACTORY = new Object();

    /**
     * This stub ignores the container and hands back one shared plain object, unlike Firebase,
     * which reads the context from it to start the transport runtime.
     */
    public static Object a(a7.w_2 container) {
        return TRANSPORT_FACTORY;
    }
}
