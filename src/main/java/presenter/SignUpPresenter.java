/*
 * Validates the sign-up form in a fixed order, shows the first failing check in a dialog, and
 * otherwise posts the account to the server. setMale and setFemale record the two flags and
 * repaint their check boxes on the SignUpActivity held in activity, so activity must be set before
 * either is called. signUp reads both flags. SignUpCallback then either stores the returned user
 * and closes the screen with RESULT_OK, or shows the server's message.
 */
package presenter;

import android.app.Activity;

import androidx.annotation.NonNull;

import java.util.Locale;
import java.util.regex.Pattern;

import api.ApiClient;
import app.core.PasswordCodec;
import app.logging.ApiRequests;
import app.signup.SignUpPresenterHolder;
import app.util2.DataMessage;
import com.valdaza.belvaro.R;
import com.valdaza.belvaro.enums.LOGIN_TYPE;
import com.valdaza.belvaro.responseVO.UserVO;
import com.valdaza.belvaro.view.signup.SignUpActivity;
import dialogs.DialogHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import session.SessionManager;

/**
 * Checks the sign-up form and sends it. male and female are the two required agreements (terms of service and
 * privacy policy); deviceToken is the FCM token sent with the new account.
 */
public class SignUpPresenter extends SignUpPresenterHolder {

    /**
     * Needs at least one character from the class on each side of an @. The class takes letters,
     * digits and most ASCII punctuation, so "a@b" passes and "a@" does not.
     */
    private static final Pattern EMAIL = Pattern.compile("^[a-zA-Z0-9!@#$%^&*()_+\\-=\\[\\]{};':\"\\|,.<>\\/?~`]+@[a-zA-Z0-9!@#$%^&*()_+\\-=\\[\\]{};':\"\\|,.<>\\/?~`]+$");

    public Object callback;
    public Object activity;
    public boolean male;
    public boolean female;

    /**
     * Blue marks the flag as set and grey as cleared; activity must hold a SignUpActivity or the
     * cast throws.
     */
    public void setMale(boolean value) {
        male = value;
        SignUpActivity screen = (SignUpActivity) activity;
        screen.checkBoxMale.setBackgroundColor(screen.getColor(value ? R.color.color_26A3FB : R.color.color_DCDCDC));
    }

    public void setFemale(boolean value) {
        female = value;
        SignUpActivity screen = (SignUpActivity) activity;
        screen.checkBoxFemale.setBackgroundColor(screen.getColor(value ? R.color.color_26A3FB : R.color.color_DCDCDC));
    }

    /**
     * The e-mail flow checks the e-mail, the password and its confirmation; both flows need both agreements.
     */
    public void signUp(SignUpActivity screen, String email, String password, String confirm, LOGIN_TYPE type, boolean sns) {
        // The three e-mail checks apply only when sns is false; an sns sign-up goes straight to
        // the agreement check.
        if (!sns && !EMAIL.matcher(email).matches()) {
            DialogHolder.showMessage(screen, screen.getString(R.string.input_correct_email));
        } else if (!sns && !DataMessage.isValidPassword(password)) {
            DialogHolder.showMessage(screen, screen.getString(R.string.input_correct_password));
        } else if (!sns && !password.equals(confirm)) {
            DialogHolder.showMessage(screen, screen.getString(R.string.str_password_confirm_check));
        } else if (!male || !female) {
            DialogHolder.showMessage(screen, screen.getString(R.string.sign_up_agree_terms));
        } else {
            String country = ApiRequests.getCountryCode(screen).toUpperCase(Locale.getDefault());
            // An sns sign-up sends an empty password; otherwise the password is passed through
            // PasswordCodec first.
            String encoded = sns ? "" : PasswordCodec.encode(password);
            // enqueue returns at once, and the outcome reaches SignUpCallback later.
            ApiClient.getService().signUp(country, email, encoded, type, deviceToken, "N").enqueue(new SignUpCallback(screen));
        }
    }

    static final class SignUpCallback implements Callback<UserVO> {
        final SignUpActivity screen;

        SignUpCallback(SignUpActivity screen) {
            this.screen = screen;
        }

        @Override
        public void onResponse(@NonNull Call<UserVO> call, @NonNull Response<UserVO> response) {
            UserVO user = response.body();
            // Success needs a parsed body whose resultCode equals 200. Comparing through
            // Integer.valueOf(200).equals keeps a null resultCode from being unboxed, so it counts
            // as failure.
            if (user != null && Integer.valueOf(200).equals(user.getResultCode())) {
                // saveUser writes with commit, so the user is stored before the screen finishes
                // with RESULT_OK.
                SessionManager.saveUser(user);
                screen.setResult(Activity.RESULT_OK);
                screen.finish();
            } else {
                // Falls back to the generic error text, built from the HTTP status and 0, when
                // there is no body or its message is null or empty. For example, a 500 with no
                // body shows that text with 500 and 0.
                String message = user == null || user.getResultMsg() == null || user.getResultMsg().isEmpty()
                        ? screen.getString(R.string.alert_api_fail_error, response.code(), 0) : user.getResultMsg();
                DialogHolder.showMessage(screen, message);
            }
        }

        @Override
        public void onFailure(@NonNull Call<UserVO> call, @NonNull Throwable t) {
            // Network failures and responses that cannot be converted end here, with a fixed
            // message and the screen left open.
            DialogHolder.showMessage(screen, screen.getString(R.string.alert_api_error));
        }
    }
}
