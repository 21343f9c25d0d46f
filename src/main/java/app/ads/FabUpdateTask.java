package app.ads;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.animation.AnimationRunner;
import app.animation.AnimationStep;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import hu.selronia.quatedex.R;

/**
 * One animation step with two actions chosen by variant: 0 updates the settings FAB, and any other
 * value marks the fragment's view lifecycle helper active.
 */
public final class FabUpdateTask extends AnimationStep {
    public final BaseAdFragment fragment;
    public final int actionType;

    public FabUpdateTask(BaseAdFragment baseAdFragment, int variant) {
        super();
        this.actionType = variant;
        this.fragment = baseAdFragment;
    }

    @Override
    public final void run(AnimationRunner ringTone2) {
        switch (this.actionType) {
            case 0: {
                // Each branch reports completion to the runner before doing its work.
                ringTone2.complete(this);
                Fragment fragment = this.fragment;
                // The FAB is touched only while the fragment has a view and is not being removed;
                // if no view has that id, nothing happens.
                if (!(fragment.getView() == null || fragment.isRemoving())) {
                    View view = fragment.getView().findViewById(R.id.user_settings_fab);
                    if (view != null) {
                        if (view instanceof ExtendedFloatingActionButton) {
                            ((ExtendedFloatingActionButton) view).continue_(0);
                        } else if (view instanceof FloatingActionButton) {
                            ((FloatingActionButton) view).throw_(true);
                        }
                    }
                }
            }
            break;
            default: {
                ringTone2.complete(this);
                this.fragment.viewLifecycleHelper.setActive(Boolean.TRUE);
            }
        }
    }
}
