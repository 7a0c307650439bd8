/*
 * Base for the settings screens. It caches its hosting activity and titles itself from its
 * arguments or else the app name. It inflates a material list layout, hands fragment-backed
 * preferences to the activity and keeps its hidden state across recreation.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvemex.s10plus.launcher.R;

public class BasePreferenceFragment extends PreferenceFragment
{

    public Context activity;
    /**
     * Shared defaults for subclasses: the change listener accepts every value and the click
     * listener claims every click.
     */
    protected final android.preference.Preference.OnPreferenceChangeListener changeListener = new BaseFragmentChangeListener(this);
    protected android.preference.Preference.OnPreferenceClickListener clickListener;


    public BasePreferenceFragment()
    {
        clickListener = new BaseFragmentClickListener(this);
    }

    /**
     * A missing bundle or an empty title both fall back to the app name, so a non-empty string
     * always comes back.
     */
    public String getFragmentTitle()
    {
        Bundle bundle = getArguments();
        String s;
        if(bundle != null)
        {
            s = bundle.getString(":android:show_fragment_title");
            if(!TextUtils.isEmpty(s))
                return s;
        }
        s = getString(R.string.app_name);
        return s;
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Cached as a Context for subclasses and listeners; it stays null until onCreate runs.
        activity = getActivity();
        if(bundle != null)
        {
            // restore the hidden state saved in onSaveInstanceState
            boolean flag = bundle.getBoolean("STATE_SAVE_IS_HIDDEN");
            // commit() only schedules the transaction, so the hide or show takes effect after
            // onCreate returns.
            FragmentTransaction fragmenttransaction = getFragmentManager().beginTransaction();
            if(flag)
                fragmenttransaction.hide(this);
            else
                fragmenttransaction.show(this);
            fragmenttransaction.commit();
        }
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(R.layout.preference_list_fragment_material, viewgroup, false);
        return view;
    }

    public boolean onPreferenceTreeClick(PreferenceScreen preferencescreen, Preference preference)
    {
        // A preference that names a fragment goes to the activity when the activity implements
        // OnPreferenceStartFragmentCallback; any other click gets the default tree handling.
        if(preference.getFragment() != null && getActivity() instanceof android.preference.PreferenceFragment.OnPreferenceStartFragmentCallback)
        {
            return ((android.preference.PreferenceFragment.OnPreferenceStartFragmentCallback)getActivity()).onPreferenceStartFragment(this, preference);
        } else
        {
            return super.onPreferenceTreeClick(preferencescreen, preference);
        }
    }

    public void onSaveInstanceState(Bundle bundle)
    {
        // Written under the same key that onCreate reads to bring back the hidden or shown state.
        bundle.putBoolean("STATE_SAVE_IS_HIDDEN", isHidden());
    }

}
