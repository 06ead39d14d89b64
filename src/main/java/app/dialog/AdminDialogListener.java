package app.dialog;

import kotlin.jvm.functions.Function0;

/**
 * Kind 2: a dialog button that only closes the dialog.
 */
public final class AdminDialogListener implements Function0<Object> {
    public final int kind;

    public AdminDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return null;
    }
}
