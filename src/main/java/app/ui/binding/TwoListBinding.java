package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.WatchConstants;

import com.google.android.material.button.MaterialButton;

/**
 * Holds two buttons and three lists along with one optional model.
 */
public abstract class TwoListBinding extends androidx.databinding.ViewDataBinding
{
    public static final int DEFAULT_VALUE;

    static
    {
        DEFAULT_VALUE = 0;
    }

    public final MaterialButton addFolderButton;
    public final RecyclerView folderList;
    public final MaterialButton addFontButton;
    public final RecyclerView fontList;
/**
 * Starts null, and no setter is declared in this class.
 */
@Nullable public WatchConstants viewModel;
    public final RecyclerView fileList;

    /**
     * The lists share a type, and fileList is not paired with a button. Passing them out of order
     * binds the wrong list without a compile error.
     */
    public TwoListBinding(@NonNull androidx.databinding.DataBindingComponent rootComponent, @NonNull View root,
                          @NonNull MaterialButton buttonA, @NonNull RecyclerView listA,
                          @NonNull MaterialButton buttonB, @NonNull RecyclerView listB, @NonNull RecyclerView listC) {
        super(rootComponent, root, 0);
        this.addFolderButton = buttonA;
        this.folderList = listA;
        this.addFontButton = buttonB;
        this.fontList = listB;
        this.fileList = listC;
    }

    /** The watch's constants, under the variable name the resource page sets and reads. */
    @Nullable
    public WatchConstants getDeviceLiftWrist() {
        return viewModel;
    }

    public void setDeviceLiftWrist(@Nullable WatchConstants watchConstants) {
        this.viewModel = watchConstants;
        requestRebind();
    }
}
