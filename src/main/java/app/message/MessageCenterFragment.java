package app.message;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalbera.lib.R;

import app.ui.launcher.ActivityLauncher;

/**
 * The message center, opened from the message menu of the home and manager pages. The app keeps
 * no message list of its own (messages arrive as notifications), so the page says there is none.
 */
public class MessageCenterFragment extends Fragment {

    public static void open(Context context) {
        ActivityLauncher.startFragment(context, MessageCenterFragment.class, ActivityLauncher.getString(R.string.playmods_text_message_center));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView empty = new TextView(inflater.getContext());
        empty.setGravity(Gravity.CENTER);
        empty.setText(R.string.playmods_text_message_empty);
        return empty;
    }
}
