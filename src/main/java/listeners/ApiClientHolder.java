/*
 * Declares no members, so it serves only as a type to implement.
 */
package listeners;

public interface ApiClientHolder {
}
