/*
 * Copies one edited field from a FragmentDndEditBinding into the DndEntity its view model holds,
 * when data binding reports a change. type picks both the source view and the entity setter. Each
 * branch casts binding, then walks the view model, the dndEntity LiveData and the entity, and
 * returns without effect at the first null.
 */
package app.ui.binding;

import app.chart.util.ChartUtils;
import dalnofen.DndEditViewModel;
import hu.selronia.quatedex.db.DndEntity;

public final class SettingsSyncListener implements androidx.databinding.InverseBindingListener {
    /**
     * Selects the copy onChange makes: 0 nameInput into name, 1 callCheck into enableCall, and any
     * other value enabledCheck into enabled.
     */
    public final int type;
    /**
     * Typed as CorrectionSettingsBinding but cast to FragmentDndEditBinding in every branch. Any
     * other subtype throws ClassCastException on the first change.
     */
    public final CorrectionSettingsBinding binding;

    public SettingsSyncListener(CorrectionSettingsBinding correctionSettingsBinding, int i) {
        this.type = i;
        this.binding = correctionSettingsBinding;
    }

    @Override
    public final void onChange() {
        switch (type) {
            case 0:
                FragmentDndEditBinding fragmentDndEditBinding = (FragmentDndEditBinding) this.binding;
                String name = ChartUtils.getTextString(fragmentDndEditBinding.nameInput);
                DndEditViewModel dndEditViewModel = fragmentDndEditBinding.viewModel;
                if (dndEditViewModel != null) {
                    androidx.lifecycle.LiveData dndEntityLive = dndEditViewModel.dndEntity;
                    if (dndEntityLive != null) {
                        DndEntity dndEntity = (DndEntity) dndEntityLive.getValue();
                        if (dndEntity != null) {
                            // The entity is updated in place without setValue, so observers of
                            // dndEntity are not notified. The same holds in the other two
                            // branches.
                            dndEntity.setName(name);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Type 1 copies callCheck into enableCall.
            case 1:
                FragmentDndEditBinding fragmentDndEditBinding2 = (FragmentDndEditBinding) this.binding;
                boolean isChecked = fragmentDndEditBinding2.callCheck.isChecked();
                DndEditViewModel dndEditViewModel2 = fragmentDndEditBinding2.viewModel;
                if (dndEditViewModel2 != null) {
                    androidx.lifecycle.LiveData dndEntityLive2 = dndEditViewModel2.dndEntity;
                    if (dndEntityLive2 != null) {
                        DndEntity dndEntity2 = (DndEntity) dndEntityLive2.getValue();
                        if (dndEntity2 != null) {
                            dndEntity2.setEnableCall(isChecked);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Any type other than 0 and 1, negative ones included, copies enabledCheck into
            // enabled.
            default:
                FragmentDndEditBinding fragmentDndEditBinding3 = (FragmentDndEditBinding) this.binding;
                // The box is read before the null checks, so it is consulted even when nothing
                // ends up written.
                boolean isChecked2 = fragmentDndEditBinding3.enabledCheck.isChecked();
                DndEditViewModel dndEditViewModel3 = fragmentDndEditBinding3.viewModel;
                if (dndEditViewModel3 != null) {
                    androidx.lifecycle.LiveData dndEntityLive3 = dndEditViewModel3.dndEntity;
                    if (dndEntityLive3 != null) {
                        DndEntity dndEntity3 = (DndEntity) dndEntityLive3.getValue();
                        if (dndEntity3 != null) {
                            dndEntity3.setEnabled(isChecked2);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
