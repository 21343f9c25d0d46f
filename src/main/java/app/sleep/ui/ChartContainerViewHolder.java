package app.sleep.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.lpT2;

public final class ChartContainerViewHolder extends lpT2
{

    /**
     * Stays null after construction; the adapter assigns it right after creating the holder.
     */
    public ViewGroup container;

    public ChartContainerViewHolder(View view)
    {
        super(view);
    }
}
