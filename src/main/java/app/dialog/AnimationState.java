package app.dialog;

/**
 * A pending switch of a web dialog to its bundled page: scheduled until it runs once.
 */
public final class AnimationState {
    public boolean scheduled;
    public WebDialog content;

    public AnimationState(WebDialog content) {
        this.content = content;
        this.scheduled = true;
    }
}
