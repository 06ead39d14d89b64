// Stand-in for the Play services measurement component host interface (renamed internal).
package app.components;

import android.content.Context;
import app.registry.RegistryHandle;
import app.settings.SettingsHandle;

public interface ComponentHost {
    Context getContext();

    SettingsHandle getSettings();

    CacheHandle getCache();

    TimerHandle getTimer();

    RegistryHandle getRegistry();
}
