// Stand-in for a Glide pooled key (renamed internal).
package app.event;

public interface EventRecord {
}
