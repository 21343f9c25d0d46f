/*
 * Holds typed references to each view of a dashboard layout, together with a SettingsViewModel and
 * a ViewStubProxy for an included toolbar. The constructor assigns every view once. It then points
 * a second set of fields at some of the same objects under weather names, so code using either
 * name acts on one view. The class is abstract and extends ViewDataBinding, so executeBindings()
 * comes from a concrete subclass. setViewModel() only stores the model and asks for a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.weather.ui.SettingsViewModel;

public abstract class DashboardBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the static block, so it holds 0 for the life of the class.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Public and mutable; assigning it directly skips the requestRebind() that setViewModel()
   * performs, so the views are not refreshed.
   */
  public SettingsViewModel viewModel;

    /**
     * The proxy holds the ViewStub until it is inflated and the inflated view afterwards; check
     * isInflated() before using the toolbar's view.
     */
    public final @NonNull
    ViewStubProxy includedToolbar;

  public final @NonNull SwipeRefreshLayout refreshLayout;

  public final @NonNull MaterialCardView summaryCard;

  public final @NonNull MaterialTextView summaryTitle;

  public final @NonNull AppCompatImageView summaryIcon;

  public final @NonNull MaterialTextView summaryValue;

  public final @NonNull MaterialTextView summaryUnit;

  public final @NonNull AppCompatImageView statusIcon;

  public final @NonNull MaterialTextView statusText;

  public final @NonNull MaterialTextView statusLabel;

  public final @NonNull AppCompatImageView trendIcon;

  public final @NonNull MaterialTextView trendText;

  /**
   * Each numbered row container is a separate field from its title, value, icon or note children,
   * and hiding a container also hides the children inside it.
   */
  public final @NonNull LinearLayoutCompat rowOne;

  public final @NonNull MaterialTextView rowOneTitle;

  public final @NonNull MaterialTextView rowOneValue;

  public final @NonNull AppCompatImageView rowOneIcon;

  public final @NonNull MaterialTextView rowOneNote;

  public final @NonNull AppCompatImageView rowTwoIcon;

  public final @NonNull MaterialTextView rowTwoTitle;

  public final @NonNull LinearLayoutCompat rowTwo;

  public final @NonNull AppCompatImageView rowThreeIcon;

  public final @NonNull MaterialTextView rowThreeTitle;

  public final @NonNull LinearLayoutCompat rowThree;

  public final @NonNull MaterialTextView rowThreeValue;

  public final @NonNull MaterialTextView rowFourTitle;

  public final @NonNull LinearLayoutCompat rowFour;

  public final @NonNull AppCompatImageView rowFourIcon;

  public final @NonNull MaterialTextView rowFiveTitle;

  public final @NonNull LinearLayoutCompat rowFive;

  public final @NonNull MaterialTextView rowSixTitle;

  public final @NonNull MaterialTextView rowSixValue;

  public final @NonNull LinearLayoutCompat rowSix;

  public final @NonNull AppCompatImageView rowSevenIcon;

  public final @NonNull MaterialTextView rowSevenTitle;

  public final @NonNull LinearLayoutCompat rowSeven;

  public final @NonNull MaterialTextView rowEightTitle;

  public final @NonNull MaterialTextView rowEightValue;

  public final @NonNull LinearLayoutCompat rowEight;

  public final @NonNull AppCompatImageView rowNineIcon;

  public final @NonNull MaterialTextView rowNineTitle;

  public final @NonNull LinearLayoutCompat rowNine;

  public final @NonNull MaterialTextView rowNineValue;

  public final @NonNull ConstraintLayout footer;

  public final @NonNull AppCompatImageButton closeButton;

  /** The current weather under the names its observer reads: the summary card, the temperature and condition
   * (the first row and the footer, which the reveal's end shows), the provider's logo and name, and the pairs that the
   * reset before the reveal hides: humidity, and under the names wind, precipitation and pressure the reveal's clouds,
   * rain and snow pairs. */
  public final MaterialCardView weatherLayout;
  /**
   * temperatureView and conditionView are typed as plain View, so callers get only View methods on
   * them even though they hold a LinearLayoutCompat and a ConstraintLayout.
   */
  public final View temperatureView;
  public final View conditionView;
  public final AppCompatImageView humidityIcon;
  public final MaterialTextView humidityText;
  public final AppCompatImageView pressureIcon;
  public final MaterialTextView pressureText;
  public final AppCompatImageView windIcon;
  public final MaterialTextView windText;
  public final AppCompatImageView precipitationIcon;
  public final MaterialTextView precipitationText;
  public final AppCompatImageView providerLogo;
  public final MaterialTextView providerName;
  public DashboardBinding(DataBindingComponent _bindingComponent, @NonNull View _root,
      @NonNull ViewStubProxy includedToolbar , @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull MaterialCardView summaryCard, @NonNull MaterialTextView summaryTitle,
      @NonNull AppCompatImageView summaryIcon, @NonNull MaterialTextView summaryValue,
      @NonNull MaterialTextView summaryUnit, @NonNull AppCompatImageView statusIcon,
      @NonNull MaterialTextView statusText, @NonNull MaterialTextView statusLabel,
      @NonNull AppCompatImageView trendIcon, @NonNull MaterialTextView trendText,
      @NonNull LinearLayoutCompat rowOne, @NonNull MaterialTextView rowOneTitle,
      @NonNull MaterialTextView rowOneValue, @NonNull AppCompatImageView rowOneIcon,
      @NonNull MaterialTextView rowOneNote, @NonNull AppCompatImageView rowTwoIcon,
      @NonNull MaterialTextView rowTwoTitle, @NonNull LinearLayoutCompat rowTwo,
      @NonNull AppCompatImageView rowThreeIcon, @NonNull MaterialTextView rowThreeTitle,
      @NonNull LinearLayoutCompat rowThree, @NonNull MaterialTextView rowThreeValue,
      @NonNull MaterialTextView rowFourTitle, @NonNull LinearLayoutCompat rowFour,
      @NonNull AppCompatImageView rowFourIcon, @NonNull MaterialTextView rowFiveTitle,
      @NonNull LinearLayoutCompat rowFive, @NonNull MaterialTextView rowSixTitle,
      @NonNull MaterialTextView rowSixValue, @NonNull LinearLayoutCompat rowSix,
      @NonNull AppCompatImageView rowSevenIcon, @NonNull MaterialTextView rowSevenTitle,
      @NonNull LinearLayoutCompat rowSeven, @NonNull MaterialTextView rowEightTitle,
      @NonNull MaterialTextView rowEightValue, @NonNull LinearLayoutCompat rowEight,
      @NonNull AppCompatImageView rowNineIcon, @NonNull MaterialTextView rowNineTitle,
      @NonNull LinearLayoutCompat rowNine, @NonNull MaterialTextView rowNineValue,
      @NonNull ConstraintLayout footer, @NonNull AppCompatImageButton closeButton) {
    // The 4 is the number of local fields ViewDataBinding allocates for observed values, so a
    // subclass's registrations must use ids 0 to 3.
    super(_bindingComponent, _root, 4);
    this.includedToolbar = includedToolbar;
    this.refreshLayout = refreshLayout;
    this.summaryCard = summaryCard;
    this.summaryTitle = summaryTitle;
    this.summaryIcon = summaryIcon;
    this.summaryValue = summaryValue;
    this.summaryUnit = summaryUnit;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.statusLabel = statusLabel;
    this.trendIcon = trendIcon;
    this.trendText = trendText;
    this.rowOne = rowOne;
    this.rowOneTitle = rowOneTitle;
    this.rowOneValue = rowOneValue;
    this.rowOneIcon = rowOneIcon;
    this.rowOneNote = rowOneNote;
    this.rowTwoIcon = rowTwoIcon;
    this.rowTwoTitle = rowTwoTitle;
    this.rowTwo = rowTwo;
    this.rowThreeIcon = rowThreeIcon;
    this.rowThreeTitle = rowThreeTitle;
    this.rowThree = rowThree;
    this.rowThreeValue = rowThreeValue;
    this.rowFourTitle = rowFourTitle;
    this.rowFour = rowFour;
    this.rowFourIcon = rowFourIcon;
    this.rowFiveTitle = rowFiveTitle;
    this.rowFive = rowFive;
    this.rowSixTitle = rowSixTitle;
    this.rowSixValue = rowSixValue;
    this.rowSix = rowSix;
    this.rowSevenIcon = rowSevenIcon;
    this.rowSevenTitle = rowSevenTitle;
    this.rowSeven = rowSeven;
    this.rowEightTitle = rowEightTitle;
    this.rowEightValue = rowEightValue;
    this.rowEight = rowEight;
    this.rowNineIcon = rowNineIcon;
    this.rowNineTitle = rowNineTitle;
    this.rowNine = rowNine;
    this.rowNineValue = rowNineValue;
    this.footer = footer;
    this.closeButton = closeButton;
    // The aliases are assigned from the same parameters after the named fields, so each alias and
    // its source are one object, and a change through either name shows on the same view.
    this.weatherLayout = summaryCard;
    this.temperatureView = rowOne;
    this.conditionView = footer;
    // The humidity pair takes the trend icon and the status label, so its icon and text come from
    // different named areas of the layout.
    this.humidityIcon = trendIcon;
    this.humidityText = statusLabel;
    // Pressure pairs rowTwoIcon with rowOneNote, wind pairs statusIcon with summaryUnit, and
    // precipitation pairs rowOneIcon with rowOneValue.
    this.pressureIcon = rowTwoIcon;
    this.pressureText = rowOneNote;
    this.windIcon = statusIcon;
    this.windText = summaryUnit;
    this.precipitationIcon = rowOneIcon;
    this.precipitationText = rowOneValue;
    // The provider pair reuses summaryIcon and trendText.
    this.providerLogo = summaryIcon;
    this.providerName = trendText;
  }


  /** Hands the screen's model to the binding; the views read it on the next binding pass. */
  public void setViewModel(SettingsViewModel viewModel) {
    this.viewModel = viewModel;
    // Nothing compares the old and new model, so passing the same model again still schedules a
    // pass.
    requestRebind();
  }
}
