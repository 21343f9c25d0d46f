package dalnofen;

import app.ads.BaseViewModel;

import hu.selronia.quatedex.ui.dnd.DndEditFragment;

public final class DndEditArgsTask implements Runnable {
    public final int kind;

    public final DndEditFragment fragment;

    public DndEditArgsTask( DndEditFragment dndEditFragment, int i ) {
        this.kind = i;
        this.fragment = dndEditFragment;
    }

    /**
     * Kind 0 forwards the fragment's arguments to the view model; any other kind (after the save) closes the editor.
     */
    public void run() {
        switch( this.kind ) {
            case 0:
                BaseViewModel baseViewModel = this.fragment.viewModel;
                // With no view model yet, the arguments are dropped.
                if( baseViewModel != null ) {
                    baseViewModel.setArguments( this.fragment.getArguments() );
                    return;
                }
                return;
            default:
                this.fragment.updateUi();
                return;
        }
    }
}
