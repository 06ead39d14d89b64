package contracts;

/**
 * The screen that lists the user's questions.
 */
public interface QnaContract {
}
