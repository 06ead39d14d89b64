// Stand-in for a Play services measurement component (renamed internal).
package app.registry;

public interface RegistryHandle {
}
