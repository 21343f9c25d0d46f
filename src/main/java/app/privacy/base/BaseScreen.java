package app.privacy.base;

import androidx.fragment.app.Fragment;

/** Base of the consent screens. */
public abstract class BaseScreen extends Fragment {
}
