/*
 * Holds a year number with a selection flag that starts false and is changed through setIsSelect.
 * Equality and hashCode combine both fields, so flipping the flag changes the hash, and an
 * instance kept in a hashed set or map key must be taken out before the flag changes.
 */
package com.valdaza.belvaro.newModels;

public final class Year {
    private int year;
    private boolean isSelect;

    public Year(int year) {
        this.year = year;
        this.isSelect = false;
    }

    public final int getYear() {
        return year;
    }

    public final boolean isSelect() {
        return isSelect;
    }

    public final void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Year)) return false;
        Year year = (Year) other;
        if (this.year != year.year) return false;
        return this.isSelect == year.isSelect;
    }

    @Override
    public final int hashCode() {
        // Folds the flag in with Boolean's own hash constants; for year 10 selected: 10*31+1231 =
        // 1541, unselected: 310+1237 = 1547.
        return (year * 31) + (isSelect ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "Year(year=" + year + ", isSelect=" + isSelect + ")";
    }
}
