package com.callavio.kannadastatus.RelateToFragment_OnBack;

import androidx.fragment.app.Fragment;

/**
 * Base of the tabs that DashBoard hosts: on Back the hub asks the current tab first, and only
 * handles the press itself when the tab returns false.
 */
public class RootFragment extends Fragment {

    /**
     * Tabs that handle Back themselves override this and return true.
     */
    public boolean onBackPressed() {
        return false;
    }
}
