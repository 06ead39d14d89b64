// Stand-in for the YouTube Android Player API's YouTubeInitializationResult: SUCCESS first, as PendingConnection reads it by ordinal.
package player;

public enum ErrorCode {
  SUCCESS,
  SERVICE_MISSING,
  UNKNOWN_ERROR
}
