package app.bloodoxygen;

import androidx.lifecycle.Observer;
import androidx.lifecycle.com8_2;
import androidx.paging.LPT2;
import androidx.paging.PagingData;
import androidx.paging.lPT6;

import config.PageSettings;
import paging.PagingSourceFactory;

import java.util.List;

/**
 * kind 0 reacts to record changes by building paging; any other kind submits the resulting pages.
 */
public final class BloodOxygenObserver implements Observer {
   public final int kind;
   public final BloodOxygenNormalizeFragment fragment;

   public BloodOxygenObserver(BloodOxygenNormalizeFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object records) {
      switch(this.kind) {
         case 0: {
            List item = (List)records;
            BloodOxygenNormalizeFragment fragments = this.fragment;
            // Each record change builds a fresh pager, which is observed under the view lifecycle
            // owner by a kind 1 observer.
            PageSettings config = new PageSettings(3, 2, 6);
            PagingSourceFactory pagingSourceFactory0 = new PagingSourceFactory(fragments, 1);
            com8_2.throws_(new LPT2(new lPT6(pagingSourceFactory0, null), config).super_)
                .throw_(fragments.getViewLifecycleOwner(), new BloodOxygenObserver(fragments, 1));
            return;
         }
         default: {
            // Submitting with the view lifecycle ties page collection to it, so collection stops
            // when the view is destroyed.
            PagingData pagingData = (PagingData) records;
            BloodOxygenNormalizeFragment fragment = this.fragment;
            fragment.adapter
                .submitData(fragment.getViewLifecycleOwner().getLifecycle(),
                    pagingData);
            return;
         }
      }
   }
}
