// Stand-in for a Play services measurement component (renamed internal).
package app.settings;

public interface SettingsHandle {
}
