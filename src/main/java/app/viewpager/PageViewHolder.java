/*
 * RecyclerView view holder that only wraps the given item view, adding no behaviour.
 */
package app.viewpager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PageViewHolder extends RecyclerView.ViewHolder {
  public static final int viewType = 0;

  public PageViewHolder(View itemView) {
    super(itemView);
  }
}
