package touch;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.touch.TouchFunctionFragment;

/** The touch screen's header buttons (kind 0 info, 1 help): both show the touch tutorial. */
public final class HeaderClickListener implements View.OnClickListener {
    public final TouchFunctionFragment fragment;
    public final int kind;

    public HeaderClickListener(TouchFunctionFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (!com.google.android.material.sidesheet.Com1_2.f()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("message", 2132017483);
        NavHostFragment.findNavController(fragment).navigate(R.id.nav_show_touch_tutorial, bundle, null, null);
    }
}
