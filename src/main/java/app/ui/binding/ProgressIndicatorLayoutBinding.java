/*
 * Holds an image, a linear progress indicator and a title text, and exposes the text and image
 * again as statusText and statusIcon for the measuring screens.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * Layout with an image, a linear progress indicator and a text view.
 */
public abstract class ProgressIndicatorLayoutBinding extends androidx.databinding.ViewDataBinding {

  public final AppCompatImageView imageView;

  public final LinearProgressIndicator progressIndicator;

  public final MaterialTextView titleText;

  /** The status line's text and icon under the measuring screens' names. */
  public final MaterialTextView statusText;
  public final AppCompatImageView statusIcon;

  public ProgressIndicatorLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                        View root,
                                        AppCompatImageView imageView,
                                        LinearProgressIndicator progressIndicator,
                                        MaterialTextView titleText) {
    // No local observable fields are registered by this binding.
    super(bindingComponent, root, 0);
    this.imageView = imageView;
    this.progressIndicator = progressIndicator;
    this.titleText = titleText;
    // statusText and statusIcon are the same objects as titleText and imageView. Writing through
    // either name changes one view.
    this.statusText = titleText;
    this.statusIcon = imageView;
  }

}
