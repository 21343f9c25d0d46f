/*
 * Rebuilds the blood oxygen list's paging stream and feeds it to the fragment's adapter. An
 * instance of kind 0 reacts to any emitted value by creating a new Pager and observing it with a
 * kind 1 instance; every other kind passes each PagingData it receives to the adapter. The
 * fragment's pagingLiveData field links the two steps.
 */
package app.bloodoxygen;

import androidx.lifecycle.Observer;
import androidx.paging.Pager;
import androidx.paging.PagingLiveData;
import androidx.paging.PagingData;

import androidx.paging.PagingConfig;
import paging.PagingSourceFactory;

import java.util.List;

public final class BloodOxygenObserver implements Observer {
   public final int kind;
   public final BloodOxygenNormalizeFragment fragment;

   public BloodOxygenObserver(BloodOxygenNormalizeFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object records) {
      // The kind fixed at construction picks the role; any value other than 0 takes the adapter
      // path.
      switch(this.kind) {
         case 0: {
            List item = (List)records;
            BloodOxygenNormalizeFragment fragments = this.fragment;
            // Page size 3, prefetch distance 2, no placeholders, initial load of 6 items.
            PagingConfig config = new PagingConfig(3, 2, false, 6);
            PagingSourceFactory pagingSourceFactory0 = new PagingSourceFactory(fragments, 1);
            if (fragments.pagingLiveData != null) {
               // Detaching the previous stream first stops a replaced pager from still submitting
               // pages to the same adapter.
               fragments.pagingLiveData.removeObservers(fragments.getViewLifecycleOwner());
            }
            fragments.pagingLiveData = PagingLiveData.getLiveData(new Pager(config, pagingSourceFactory0));
            fragments.pagingLiveData.observe(fragments.getViewLifecycleOwner(), new BloodOxygenObserver(fragments, 1));
            return;
         }
         default: {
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
