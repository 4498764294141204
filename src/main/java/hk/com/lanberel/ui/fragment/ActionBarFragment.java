/*
 * Declares the intent extra keys a screen sets to choose which action-bar parts appear; the
 * fragment class itself adds no behaviour.
 */
package hk.com.lanberel.ui.fragment;

import android.app.Fragment;

/**
 * The screens' action bar. The intent extras below tell it which parts the next screen shows.
 */
public class ActionBarFragment extends Fragment {
    public static final String EXTRA_SHOW_BACK = "action_bar_show_back";
    public static final String EXTRA_SHOW_TITLE = "action_bar_show_title";
    public static final String EXTRA_SHOW_MENU = "action_bar_show_menu";
}
