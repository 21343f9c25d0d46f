/*
 * Builds the weather dashboard's binding from an inflated root: each view is found by id, cast to
 * the type the base constructor expects and passed on, then the root is tagged and a first pass is
 * requested. The binding exposes no variables, and its three rebind methods share one dirty bit
 * guarded by this object's lock.
 */
package app.ui.binding;

import android.view.View;

import hu.selronia.quatedex.R;

/**
 * Binding of fragment_weather_forecast (the weather dashboard): each view the forecast page reads, found by its id. The layout binds no expression, so a pass only clears its flags.
 */
public final class FragmentWeatherForecastBinding extends DashboardBinding {
    /**
     * Set to 1 by invalidateAll and to 0 by executeBindings; no other value is written.
     */
    public long dirtyFlags;

    /**
     * The argument order must match the base constructor. Rows list their icon, title, value and
     * container views in differing orders, so swapping two same-typed arguments would compile and
     * bind the wrong view. A missing id passes null through the cast; a view of another type
     * throws ClassCastException.
     */
    public FragmentWeatherForecastBinding(View root) {
        // No binding component is given, and the included toolbar's ViewStub is wrapped in a proxy
        // so it can be inflated later through the binding.
        super(null, root,
                new androidx.databinding.ViewStubProxy((android.view.ViewStub) root.findViewById(R.id.includedToolbar)),
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) root.findViewById(R.id.refreshLayout),
                (com.google.android.material.card.MaterialCardView) root.findViewById(R.id.summaryCard),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.summaryTitle),
                (androidx.appcompat.widget.AppCompatImageView) root.findViewById(R.id.summaryIcon),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.summaryValue),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.summaryUnit),
                (androidx.appcompat.widget.AppCompatImageView) root.findViewById(R.id.statusIcon),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.statusText),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.statusLabel),
                (androidx.appcompat.widget.AppCompatImageView) root.findViewById(R.id.trendIcon),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.trendText),
                (androidx.appcompat.widget.LinearLayoutCompat) root.findViewById(R.id.rowOne),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowOneTitle),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowOneValue),
                (androidx.appcompat.widget.AppCompatImageView) root.findViewById(R.id.rowOneIcon),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowOneNote),
                (androidx.appcompat.widget.AppCompatImageView) root.findViewById(R.id.rowTwoIcon),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowTwoTitle),
                (androidx.appcompat.widget.LinearLayoutCompat) root.findViewById(R.id.rowTwo),
                (androidx.appcompat.widget.AppCompatImageView) root.findViewById(R.id.rowThreeIcon),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowThreeTitle),
                (androidx.appcompat.widget.LinearLayoutCompat) root.findViewById(R.id.rowThree),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowThreeValue),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowFourTitle),
                (androidx.appcompat.widget.LinearLayoutCompat) root.findViewById(R.id.rowFour),
                (androidx.appcompat.widget.AppCompatImageView) root.findViewById(R.id.rowFourIcon),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowFiveTitle),
                (androidx.appcompat.widget.LinearLayoutCompat) root.findViewById(R.id.rowFive),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowSixTitle),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowSixValue),
                (androidx.appcompat.widget.LinearLayoutCompat) root.findViewById(R.id.rowSix),
                (androidx.appcompat.widget.AppCompatImageView) root.findViewById(R.id.rowSevenIcon),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowSevenTitle),
                (androidx.appcompat.widget.LinearLayoutCompat) root.findViewById(R.id.rowSeven),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowEightTitle),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowEightValue),
                (androidx.appcompat.widget.LinearLayoutCompat) root.findViewById(R.id.rowEight),
                (androidx.appcompat.widget.AppCompatImageView) root.findViewById(R.id.rowNineIcon),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowNineTitle),
                (androidx.appcompat.widget.LinearLayoutCompat) root.findViewById(R.id.rowNine),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowNineValue),
                (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(R.id.footer),
                (androidx.appcompat.widget.AppCompatImageButton) root.findViewById(R.id.closeButton));
        // The root tag lets the library map the root view back to this binding; invalidateAll then
        // marks the binding pending before anything reads it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the same lock that hasPendingBindings and executeBindings take.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first pass runs.
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so every change is reported as not affecting the views.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Returns false for any id, since the layout declares no variables to accept.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
