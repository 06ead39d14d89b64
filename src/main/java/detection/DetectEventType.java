/*
 * Kinds of detected target; DetectResult's native constructor sets PACKAGE.
 */
package detection;

public enum DetectEventType {
    PACKAGE,
    STICKER,
    WIDESTICKER,
    QRSTICKER,
    INNER_QRSTICKER,
    OUTER_QRSTICKER
}
