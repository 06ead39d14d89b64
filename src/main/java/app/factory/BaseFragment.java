package app.factory;

import androidx.fragment.app.r_2;

/**
 * Adds no members; everything comes from the extended class r_2.
 */
public class BaseFragment extends r_2 {
}
