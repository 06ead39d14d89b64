// Stand-in for the Play services measurement component wrapper (renamed internal): holds the components and checks them.
package app.components;

import android.content.Context;
import app.registry.RegistryHandle;
import app.settings.SettingsHandle;

public class AppComponents {
    public Context context;
    public SettingsHandle settings;
    public CacheHandle cache;
    public TimerHandle timer;
    public RegistryHandle registry;
    public SignalHandler signals;
    public StoreHandle store;
    public RouterHandle router;

    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not initialized");
        }
    }

    public static void ensureCreated(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
