package callbacks;

/**
 * A screen that a request's result is shown on.
 */
public interface OnResultListener {
}
