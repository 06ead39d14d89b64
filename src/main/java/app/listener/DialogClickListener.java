package app.listener;

import android.app.Activity;
import android.content.Intent;

import com.valdaza.belvaro.view.signIn.SignInActivity;

import kotlin.jvm.functions.Function0;

/**
 * The sign-in-required dialog's confirm button: opens sign-in (kind 0 from "write Q&A", 1 from "my
 * Q&A").
 */
public final class DialogClickListener implements Function0<Object> {
    public final Activity activity;
    public final int kind;

    public DialogClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        activity.startActivity(new Intent(activity, SignInActivity.class));
        return null;
    }
}
