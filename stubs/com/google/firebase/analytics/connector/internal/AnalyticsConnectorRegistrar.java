// Stand-in for Firebase's analytics connector registrar. No Firebase app exists here: the
// component it builds is one plain connector object.
package com.google.firebase.analytics.connector.internal;

public final class AnalyticsConnectorRegistrar {
    private static final Object CONNECTOR = new Object();

    /**
     * This stub ignores the container and hands back one shared plain object, unlike Firebase,
     * which builds its connector from the app, context and subscriber in it.
     */
    public static Object _lambda$getComponents$0(a7.w_2 container) {
        return CONNECTOR;
    }
}
