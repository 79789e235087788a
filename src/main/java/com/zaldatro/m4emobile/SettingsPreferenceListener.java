/*
 * Routes a preference click to one of two static handlers on the settings fragment. The int given
 * at construction picks the handler, and the handler's boolean result becomes the click result.
 */
package com.zaldatro.m4emobile;

import androidx.preference.Preference;

/**
 * Routes preference clicks to the settings fragment; the kind selects the handler.
 */
public final class SettingsPreferenceListener implements Preference.OnPreferenceClickListener {

    public final int                                 kind;
    public final SettingsActivity.SettingsFragment   fragment;

    public SettingsPreferenceListener(SettingsActivity.SettingsFragment fragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch(this.kind) {
            case 0: {
                return SettingsActivity.SettingsFragment.openSsoLogin(this.fragment, preference);
            }
            // Any kind other than 0, not only 1, falls through to the notification settings
            // handler.
            default: {
                return SettingsActivity.SettingsFragment.openNotificationSettings(this.fragment, preference);
            }
        }
    }
}
