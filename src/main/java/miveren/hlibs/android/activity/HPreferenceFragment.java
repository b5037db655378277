package miveren.hlibs.android.activity;

import androidx.preference.PreferenceFragmentCompat;

/**
 * The base of the apps' settings screens.
 */
public abstract class HPreferenceFragment extends PreferenceFragmentCompat {
}
