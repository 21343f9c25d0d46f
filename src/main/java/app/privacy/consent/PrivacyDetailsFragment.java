/*
 * Inflates a fixed layout and fills eight text views with styled text built from string resources
 * by ChainCleaner.toStyledText. The last text view also gets LinkMovement as its movement method.
 * That instance is stored in a static field, so every instance of this fragment shares one.
 */
package app.privacy.consent;

import text.ChainCleaner;

import movement.LinkMovement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

import app.ads.BaseAdFragment;

public final class PrivacyDetailsFragment extends BaseAdFragment {
   @Override
   public final boolean shouldShowAds() {
      return false;
   }

   @Override
   public final boolean shouldAutoLoad() {
      return false;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(2131558530, container, false);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // The base setup runs first; the lookups below depend on getView() already returning the
      // inflated layout.
      this.setupViewsNoTransition(view, savedInstanceState);
      ((MaterialTextView)this.getView().findViewById(2131363192)).setText(ChainCleaner.toStyledText(this.getString(2132017955)));
      ((MaterialTextView)this.getView().findViewById(2131363194)).setText(ChainCleaner.toStyledText(this.getString(2132017957)));
      ((MaterialTextView)this.getView().findViewById(2131363211)).setText(ChainCleaner.toStyledText(this.getString(2132017969)));
      ((MaterialTextView)this.getView().findViewById(2131363209)).setText(ChainCleaner.toStyledText(this.getString(2132017967)));
      ((MaterialTextView)this.getView().findViewById(2131363215)).setText(ChainCleaner.toStyledText(this.getString(2132017973)));
      ((MaterialTextView)this.getView().findViewById(2131363217)).setText(ChainCleaner.toStyledText(this.getString(2132017979)));
      ((MaterialTextView)this.getView().findViewById(2131363213)).setText(ChainCleaner.toStyledText(this.getString(2132017971)));
      // Only this text view gets a movement method; the seven above are set as styled text alone.
      MaterialTextView linksView = (MaterialTextView)this.getView().findViewById(2131363203);
      linksView.setText(ChainCleaner.toStyledText(this.getString(2132017965)));
      // Shared movement method instance, created on first use
      if (LinkMovement.instance == null) {
         LinkMovement.instance = new LinkMovement();
      }
      linksView.setMovementMethod(LinkMovement.instance);
   }

   @Override
   public final boolean shouldShowNative() {
      return false;
   }
}
