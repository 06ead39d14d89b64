// Stand-in for Firebase Analytics' AnalyticsConnectorRegistrar: its component factory makes the connector; Firebase Analytics is
// not here, so the connector logs nothing.
package com.google.firebase.analytics.connector.internal;

import F4.b_2;

public final class AnalyticsConnectorRegistrar {
    public static final class AnalyticsConnector {
    }

    public static Object _lambda$getComponents$0(b_2 container) {
        return new AnalyticsConnector();
    }
}
