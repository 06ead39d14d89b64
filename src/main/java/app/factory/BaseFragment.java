package app.factory;

import androidx.fragment.app.Fragment;

/**
 * Adds no members; everything comes from the extended class Fragment.
 */
public class BaseFragment extends Fragment {
}
