/*
 * Edits the signed-in user's nickname, gender and birth year and sends them to the server.
 * onCreate fills the inputs from SessionManager's user and builds a UserInfoState that is shared
 * with the year list as its scroll listener. It fills a vertical RecyclerView with years, padded
 * by an empty entry at each end. setGender keeps state.gender and the two gender buttons in step.
 * The save button sends state.gender, state.birthYear and the typed nickname through ApiClient
 * while a loading dialog shows, and a DialogBinding handles the reply.
 */
package com.valdaza.belvaro.view.userinfo;

import app.factory.BaseActivity;

import presenter.UserInfoState;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdaza.belvaro.R;
import com.valdaza.belvaro.enums.GENDER_TYPE;
import com.valdaza.belvaro.newModels.Year;
import com.valdaza.belvaro.responseVO.UserVO;

import yearpicker.YearAdapter;

import java.util.ArrayList;
import java.util.Calendar;

import snap.CenterSnapHelper;

import app.tasks.DialogBinding;

import retrofit2.Call;

import session.SessionManager;
import api.ApiClient;
import dialogs.DialogHolder;
import locale.LocaleHelper;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the values that get saved (gender, birth year, selected year index) plus the year
     * adapter and this activity; it also receives the year list's scroll events.
     */
    public UserInfoState state;

    public ImageView maleCheck, femaleCheck;
    public TextView saveButton, closeButton, maleLabel, femaleLabel;
    public EditText nicknameInput;

    public RelativeLayout maleLayout, femaleLayout;

    public RecyclerView recyclerView;
    public CenterSnapHelper snapHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);

        Toolbar toolbar = findViewById(R.id.toolbar_user_info);

        BaseActivity.setupToolbar(this, toolbar, "");

        // The state must exist before setGender runs below, since setGender writes state.gender;
        // the M set here is only a starting value that the later setGender call replaces.
        UserInfoState state = new UserInfoState();
        state.gender = GENDER_TYPE.M;
        state.activity = this;

        this.state = state;

        saveButton = findViewById(R.id.save_button);
        maleLayout = findViewById(R.id.male_layout);
        maleCheck = findViewById(R.id.male_selected);
        maleLabel = findViewById(R.id.male_label);
        femaleLayout = findViewById(R.id.female_layout);
        femaleCheck = findViewById(R.id.female_selected);
        femaleLabel = findViewById(R.id.female_label);
        closeButton = findViewById(R.id.close_button);
        nicknameInput = findViewById(R.id.nickname_edittext);

        closeButton.setOnClickListener(this);
        maleLayout.setOnClickListener(this);
        femaleLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // A missing or empty nickname leaves the field empty.
        this.nicknameInput.setText(SessionManager.getUser().getNickName() != null && !SessionManager.getUser().getNickName().isEmpty() ? SessionManager.getUser().getNickName() : "");

        // Runs after the gender views are looked up, because setGender changes their backgrounds,
        // colours and check icons; a user without a gender gets M.
        this.setGender(SessionManager.getUser().getGender() != null ? SessionManager.getUser().getGender() : GENDER_TYPE.M);

        this.snapHelper = new CenterSnapHelper(0);
        recyclerView = (RecyclerView) findViewById(R.id.year_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(UserInfoActivity.this, LinearLayoutManager.VERTICAL, false));
        snapHelper.attachToRecyclerView(recyclerView);
        YearAdapter yearAdapter = new YearAdapter(0);
        yearAdapter.context = UserInfoActivity.this;
        yearAdapter.recyclerView = recyclerView;
        yearAdapter.items = new ArrayList<>();
        // Both state fields point at the same adapter, so the items filled through yearAdapter are
        // the ones the list shows.
        this.state.adapter = yearAdapter;
        this.state.yearAdapter = yearAdapter;
        recyclerView.setAdapter(yearAdapter);

        // Fill the year picker and preselect the user's birth year (index 21 when unknown)
        UserVO user = SessionManager.getUser();
        state.selectedIndex = -1;
        ArrayList<Year> years = new ArrayList<>();
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // The base range is the current year and the 99 years before it, newest first: for current
        // year Y it runs from Y down to Y-99.
        for (int i = 0; i < 100; i++) {
            years.add(new Year(currentYear - i));
        }
        // The stored birth year is parsed as a plain number; a year later than the current one is
        // never found and so falls back to the default index.
        if (!user.getBirthDt().isEmpty()) {
            int birthYear = Integer.parseInt(user.getBirthDt());
            int oldestYear = currentYear - 100;
            // Older birth years extend the list past the base range. For example, with birthYear =
            // Y-105 the loop runs 6 times and adds Y-100 through Y-105.
            if (oldestYear >= birthYear) {
                for (int i = 0; i <= oldestYear - birthYear; i++) {
                    years.add(new Year(currentYear - 100 - i));
                }
            }
            for (int i = 0; i < years.size(); i++) {
                if (years.get(i).getYear() == birthYear) {
                    // The +1 allows for the empty entry inserted at the front below; for birthYear
                    // Y-30, i is 30 and selectedIndex is 31, which after the insert is again the
                    // Y-30 entry.
                    state.selectedIndex = i + 1;
                    break;
                }
            }
        }
        // With no match, index 21 after the front insert is the original entry 20, so year Y-20 is
        // preselected.
        if (state.selectedIndex == -1) {
            state.selectedIndex = 21;
        }
        // empty entries at both ends of the list
        years.add(0, null);
        years.add(null);
        // selectedIndex is at least 1 and points inside the original entries, so this never lands
        // on one of the null ends.
        years.get(state.selectedIndex).setIsSelect(true);
        ArrayList items = state.yearAdapter.items;
        if (items != null) {
            items.clear();
        }
        state.yearAdapter.items.addAll(years);
        state.adapter.k.b();
        ((RecyclerView) state.adapter.recyclerView).scrollToPosition(state.selectedIndex - 1);
        ArrayList selectedItems = state.yearAdapter.items;
        // The first birthYear comes from the marked entry, so saving without scrolling sends the
        // preselected year.
        state.birthYear = (selectedItems != null ? (Year) selectedItems.get(state.selectedIndex) : null).getYear();

        // Added only after the list is filled and birthYear has its first value.
        this.recyclerView.addOnScrollListener(this.state);
    }


    /**
     * Any value other than M takes the female branch.
     */
    public final void setGender(GENDER_TYPE gender) {
        this.state.gender = gender;
        if (gender == GENDER_TYPE.M) {
            this.maleLayout.setBackgroundResource(R.drawable.circle_image_primary);
            this.femaleLayout.setBackgroundResource(R.drawable.circle_image_border);

            this.maleLabel.setTextColor(getColor(R.color.grey_901));
            this.femaleLabel.setTextColor(getColor(R.color.grey_01));

            this.maleCheck.setVisibility(View.VISIBLE);
            this.femaleCheck.setVisibility(View.INVISIBLE);

        } else {
            this.femaleLayout.setBackgroundResource(R.drawable.circle_image_primary);
            this.maleLayout.setBackgroundResource(R.drawable.circle_image_border);

            this.maleLabel.setTextColor(getColor(R.color.grey_01));
            this.femaleLabel.setTextColor(getColor(R.color.grey_901));

            this.femaleCheck.setVisibility(View.VISIBLE);
            this.maleCheck.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.close_button) {
            finish();
        } else if (id == R.id.female_layout) {
            setGender(GENDER_TYPE.F);
        } else if (id == R.id.male_layout) {
            setGender(GENDER_TYPE.M);
        } else if (id == R.id.save_button) {
            onClick_saveButton();
        }
    }


    private void onClick_saveButton() {

        UserInfoState state = this.state;
        UserVO user = SessionManager.getUser();
        String nickname = this.nicknameInput.getText().toString();

        Activity activity = this;

        Activity thisactivity = this;

        // The loading dialog is shown before the call is queued; beforeFinish closes it through
        // DialogHolder.dismissAll.
        DialogHolder.showLoading(thisactivity);

        // Sends the token, the upper-cased app language, the user id, the chosen gender, the birth
        // year as a decimal string such as "1990", and the nickname text exactly as typed, even
        // when empty.
        Call call = ApiClient.getService().updateUserInfo(
                user.getToken(),
                LocaleHelper.getLanguage(activity).toUpperCase(),


                user.getAppUserId(),
                state.gender,
                state.birthYear + "",
                nickname
        );

        // The callback is given the state, this activity, the session user and the nickname that
        // was sent.
        DialogBinding binding = new DialogBinding();
        binding.state = state;
        binding.activity = this;
        binding.user = user;
        binding.nickname = nickname;
        call.enqueue(binding);
    }

    /**
     * Closes the loading dialog of the save request before the screen finishes.
     */
    public final void beforeFinish() {
        DialogHolder.dismissAll(this);
    }
}
