package hk.lanberel.ketradepro.marketinfo.fragments;

import android.app.Fragment;

/**
 * A fragment that sends commands to the screen holding it, through that screen's CommandListener.
 */
public class CommandFragment extends Fragment {

    /**
     * Implemented by the screens that take commands from their fragments.
     */
    public interface CommandListener {
        /** Handles a command sent to the target fragment; true when it was handled. */
        boolean onCommand(int targetFragment, int command, Object param);

        /** Asks the screen to reload what it shows. */
        void onRefresh();
    }
}
