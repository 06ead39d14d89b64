package presenter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valdaza.belvaro.enums.GENDER_TYPE;
import com.valdaza.belvaro.newModels.Year;
import com.valdaza.belvaro.view.userinfo.UserInfoActivity;

import yearpicker.YearAdapter;

/**
 * What the user-info screen is editing: the gender and the birth year, which follows the row the
 * year list settles on.
 */
public final class UserInfoState extends RecyclerView.OnScrollListener {
    public GENDER_TYPE gender;
    public UserInfoActivity activity;
    public YearAdapter adapter;
    public YearAdapter yearAdapter;
    public int selectedIndex;
    public int birthYear;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || activity == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        View center = activity.snapHelper.findSnapView(recyclerView.getLayoutManager());
        if (center == null) {
            return;
        }
        select(recyclerView.getChildAdapterPosition(center));
    }

    /**
     * Marks the year at position as the chosen one; the null padding rows are never chosen.
     */
    public void select(int position) {
        if (position == RecyclerView.NO_POSITION || position >= yearAdapter.items.size()) {
            return;
        }
        Year year = yearAdapter.items.get(position);
        if (year == null) {
            return;
        }
        if (selectedIndex >= 0 && selectedIndex < yearAdapter.items.size() && yearAdapter.items.get(selectedIndex) != null) {
            yearAdapter.items.get(selectedIndex).setIsSelect(false);
        }
        year.setIsSelect(true);
        selectedIndex = position;
        birthYear = year.getYear();
        yearAdapter.k.b();
    }
}
