/*
 * Runs the sign-up screen for both email accounts and social logins. A SignUpPresenter holds the
 * gender and terms state, with this activity as its view. onCreate wires the presenter, runs a
 * task on the Firebase messaging instance and attaches a presenter-holding listener to its result.
 * It also reads the SNS flag, email and login type from the intent and binds the click handlers.
 * Submit hands either the typed fields or the intent's values to signUp.
 */
package com.valdaza.belvaro.view.signup;

import app.factory.BaseActivity;

import tasks.PostMessageTask;

import presenter.SignUpPresenter;

import app.util.MultiTypeWrapper;

import actions.ActionRunnable;

import common.AppContextHolder;
import dialogs.DialogHolder;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.valdaza.belvaro.R;
import com.valdaza.belvaro.enums.GENDER_TYPE;
import com.valdaza.belvaro.enums.LOGIN_TYPE;

import rpc.RpcChannel;

public class SignUpActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The login type and email below come from the intent and feed only the SNS branch of the
     * submit handler.
     */
    public LOGIN_TYPE loginType;
    public TextView signUpButton;
    public TextView loginButton;
    public TextView submitButton;
    public ImageView checkBoxMale;
    public ImageView checkBoxFemale;
    public ImageView checkIcon;
    public SignUpPresenter signUpPresenter;
    public LinearLayout snsLayout;
    public LinearLayout termsLayout;
    public EditText emailField;
    public EditText passwordField;
    public EditText confirmField;
    public String email;
    /**
     * Chooses the submit flow and hides the SNS layout; it stays false when the snsSignUP extra is
     * absent.
     */
    public boolean isSnsSignUp = false;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        setupToolbar(this, findViewById(R.id.signUpToolbar), getString(R.string.signUp));

        SignUpPresenter presenter = new SignUpPresenter();
        presenter.callback = null;
        // The presenter keeps this activity so that the terms handler can repaint the boxes and
        // icon through it.
        presenter.activity = this;
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(AppContextHolder.getContext());
        }
        messaging.getClass();

        RpcChannel channel = new RpcChannel();
        // The task runs on the messaging instance's executor, and the listener holding the
        // presenter is attached to the channel's result, so the presenter is reached
        // asynchronously after onCreate.
        messaging.f.execute(new PostMessageTask(messaging, 4, channel));
        channel.result.addListener(new MultiTypeWrapper(8, presenter));
        signUpPresenter = presenter;
        isSnsSignUp = getIntent().getBooleanExtra("snsSignUP",  false);
        email = getIntent().getStringExtra("email");

        GENDER_TYPE gender = (GENDER_TYPE) getIntent().getSerializableExtra("gender");
        getIntent().getStringExtra("birthYear");
        getIntent().getStringExtra("profileId");
        loginType = (LOGIN_TYPE) getIntent().getSerializableExtra("loginType");

        snsLayout = findViewById(R.id.snsLayout);
        termsLayout = findViewById(R.id.termsLayout);
        loginButton = findViewById(R.id.loginButton);
        signUpButton = findViewById(R.id.signUpButton);
        checkBoxMale = findViewById(R.id.checkBoxMale);
        checkBoxFemale = findViewById(R.id.checkBoxFemale);
        checkIcon = findViewById(R.id.termsCheck);
        submitButton = findViewById(R.id.submitButton);
        confirmField = findViewById(R.id.confirmPassword);
        emailField = findViewById(R.id.emailInput);
        passwordField = findViewById(R.id.password);

        signUpButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        checkBoxMale.setOnClickListener(this);
        checkBoxFemale.setOnClickListener(this);
        termsLayout.setOnClickListener(this);

        // Both gender flags start false through the presenter's setters.
        signUpPresenter.setMale(false);
        signUpPresenter.setFemale(false);

        submitButton.setOnClickListener(this);
        if(isSnsSignUp) snsLayout.setVisibility(View.GONE);
        else snsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.termsLayout) {
            // checks every option at once
            signUpPresenter.female = true;
            // Because the flags are set directly, both boxes are repainted here by hand: true
            // gives color_26A3FB and false gives color_DCDCDC, and the terms icon goes through
            // setMarketingCheck.
            signUpPresenter.male = true;
            SignUpActivity activity = (SignUpActivity) signUpPresenter.activity;
            activity.setMarketingCheck(true);
            activity.checkBoxMale.setBackgroundColor(activity.getColor(signUpPresenter.male ? R.color.color_26A3FB : R.color.color_DCDCDC));
            activity.checkBoxFemale.setBackgroundColor(activity.getColor(signUpPresenter.female ? R.color.color_26A3FB : R.color.color_DCDCDC));
        } else if (id == R.id.checkBoxMale) {
            // Each box toggles its own flag independently, so both can be on at once.
            signUpPresenter.setMale(!signUpPresenter.male);
        } else if (id == R.id.checkBoxFemale) {
            signUpPresenter.setFemale(!signUpPresenter.female);
        } else if (id == R.id.loginButton) {
            // Login and sign-up open the same chooser with arguments 1 and 2 and different
            // handlers.
            DialogHolder.showChooser(this, 1, new MultiTypeWrapper(5, this));
        } else if (id == R.id.signUpButton) {
            DialogHolder.showChooser(this, 2, new ActionRunnable(5, this));
        } else if (id == R.id.submitButton) {
            // The email flow passes the field texts in this order: email, password, confirmation.
            // It uses LOGIN_TYPE.E with false.
            if(!isSnsSignUp)
                signUpPresenter.signUp(this, emailField.getText().toString(), passwordField.getText().toString(), confirmField.getText().toString(), LOGIN_TYPE.E, false);
            else {
                try {
                    // The SNS branch sends the intent's email with empty password fields and its
                    // login type, which is null if that extra was missing; any exception shows a
                    // not_found_data message instead.
                    signUpPresenter.signUp(this, email, "", "", this.loginType, true);
                }
                catch (Exception e) {
                    DialogHolder.showMessage(this, getString(R.string.not_found_data));
                }
            }
        }
    }

    public final void setMarketingCheck(boolean val) {
        // True paints the terms icon color_26A3FB and false paints it color_DCDCDC, the same
        // colours the gender boxes use.
        checkIcon.setBackgroundColor(getColor(val ? R.color.color_26A3FB : R.color.color_DCDCDC));
    }
}
