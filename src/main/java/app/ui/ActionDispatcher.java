/*
 * Implements six callback interfaces in one class, with the int fixed at construction choosing
 * what the tab, component-factory and window-insets callbacks do. Converting a crash report to
 * JSON bytes works the same for every kind, and the schedule and reselection callbacks do nothing.
 * The insets branches copy edges of the system insets into the view's margins, so each instance
 * must be attached to a view whose layout params carry margins. No state beyond the kind is kept,
 * so an instance can be registered wherever its kind has a matching branch.
 */
package app.ui;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.installations.FirebaseInstallations;

import java.nio.charset.Charset;

/**
 * Shared implementation of several callback interfaces; the behaviour of each
 * callback is selected by {@link #kind}.
 */
public final class ActionDispatcher implements Transformer, NavigationBarView.OnItemReselectedListener, TabLayoutMediator.TabConfigurationStrategy, TransportScheduleCallback, ComponentFactory, OnApplyWindowInsetsListener {

	/**
	 * Read by onConfigureTab, create and onApplyWindowInsets; apply, onSchedule and
	 * onNavigationItemReselected ignore it.
	 */
	public final int kind;

	/**
	 * Creates dispatcher for {@code kind}.
	 */
	public ActionDispatcher(int kind) {
		this.kind = kind;
	}

	@Override
	public Object apply(Object payload) {
		// Only a crash report is accepted; any other argument throws ClassCastException.
		CrashlyticsReport exportData = (CrashlyticsReport) payload;
		// The report becomes a JSON string and then a UTF-8 byte array, so the caller gets bytes
		// rather than the model object.
		return new CrashlyticsReportJsonTransform().reportToJson(exportData).getBytes(Charset.forName("UTF-8"));
	}

	@Override
	public void onConfigureTab(TabLayout.Tab tab, int position) {
		// Positions with no matching branch get no setText call, so such a tab keeps whatever text
		// it already had.
		switch (kind) {
		case 0:
		    // Kind 0 titles only the first tab; positions 1 and above are left as they are.
		    if (position == 0) {tab.setText(2132017448);}
		 
		
			return;
		case 10:
		
		    // Kind 10 gives positions 0 and 1 their own string resources; a third tab stays
		    // untitled.
		    if (position != 0) {
		
		        if (position == 1) {
		
		            tab.setText(2132017978);
		
		        }
		
		    } else {
		
		        tab.setText(2132017977);
		
		    }
		 
		
			return;
		case 11:
		
		    // Kinds 11, 15, 16 and the default share one four-tab table, for example position 2
		    // gets 2132018057 and position 3 gets 2132018059; position 4 or more gets nothing.
		    if (position != 0) {
		
		        if (position != 1) {
		
		            if (position != 2) {
		
		                if (position == 3) {
		
		                    tab.setText(2132018059);
		
		                }
		
		            } else {
		
		                tab.setText(2132018057);
		
		            }
		
		        } else {
		
		            tab.setText(2132018058);
		
		        }
		
		    } else {
		
		        tab.setText(2132018056);
		
		    }
		 
		
			return;
		case 15:
		
		    if (position != 0) {
		
		        if (position != 1) {
		
		            if (position != 2) {
		
		                if (position == 3) {
		
		                    tab.setText(2132018059);
		
		                }
		
		            } else {
		
		                tab.setText(2132018057);
		
		            }
		
		        } else {
		
		            tab.setText(2132018058);
		
		        }
		
		    } else {
		
		        tab.setText(2132018056);
		
		    }
		 
		
			return;
		case 16:
		
		    if (position != 0) {
		
		        if (position != 1) {
		
		            if (position != 2) {
		
		                if (position == 3) {
		
		                    tab.setText(2132018059);
		
		                }
		
		            } else {
		
		                tab.setText(2132018057);
		
		            }
		
		        } else {
		
		            tab.setText(2132018058);
		
		        }
		
		    } else {
		
		        tab.setText(2132018056);
		
		    }
		 
		
			return;
		case 18:
		
		    // Kind 18 titles two tabs, position 0 with 2132018390 and position 1 with 2132018388.
		    if (position != 0) {
		
		        if (position == 1) {
		
		            tab.setText(2132018388);
		
		        }
		
		    } else {
		
		        tab.setText(2132018390);
		
		    }
		 
		
			return;
		default:
			
		    // Any kind without its own case lands here, so a kind meant for insets or factories
		    // still gets the four-tab titles.
		    if (position != 0) {
		
		        if (position != 1) {
		
		            if (position != 2) {
		
		                if (position == 3) {
		
		                    tab.setText(2132018059);
		
		                }
		
		            } else {
		
		                tab.setText(2132018057);
		
		            }
		
		        } else {
		
		            tab.setText(2132018058);
		
		        }
		
		    } else {
		
		        tab.setText(2132018056);
		
		    }
		 
			
		}
	}

	@Override
	public void onSchedule(Exception exception) {
	}



	@Override
	public Object create(ComponentContainer container) {
		// Kinds 12 to 14 make the transport factories (legacy, legacy backend, current backend);
		// every other kind hands out the installations instance.
		switch (kind) {
		case 12:
		case 13:
			// initialize has to run before getInstance, so it is repeated on each call that builds
			// a factory.
			TransportRuntime.initialize(container.get(Context.class));
			// Kinds 12 and 13 both yield a factory for the legacy destination.
			return TransportRuntime.getInstance().newFactory(CCTDestination.LEGACY_INSTANCE);
		case 14:
			TransportRuntime.initialize(container.get(Context.class));
			return TransportRuntime.getInstance().newFactory(CCTDestination.INSTANCE);
		default:
			// Every kind outside 12 to 14 ends here and needs a FirebaseApp in the container.
			return FirebaseInstallations.getInstance(container.get(FirebaseApp.class));
		}
	}

	@Override
	public void onNavigationItemReselected(MenuItem item) {}



	
	@Override
	public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insetsCompat) {
	    // Every branch returns the insets object it received, so nothing is consumed and child
	    // views still see all insets.
	    switch(kind) {
		case 20:
			// Kind 20 leaves the margins untouched and only passes the insets on.
			return insetsCompat;
		case 21: {
		    
		                WindowInsetsCompat rootInsets = insetsCompat;
		                // Mask 519 supplies the edges in every margin branch; the cast below
		                // throws ClassCastException if the view's layout params carry no margins.
		                Insets systemInsets = rootInsets.getInsets(519);
		                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
		                // Type mask 8 takes precedence for the bottom margin when visible
		                if (rootInsets.isVisible(8)) {
		                    Insets imeInsets = rootInsets.getInsets(8);
		                    // Writing only on a difference avoids calling setLayoutParams, which
		                    // requests a new layout, on every insets dispatch.
		                    if (layoutParams.bottomMargin != imeInsets.bottom) {
		                        layoutParams.bottomMargin = imeInsets.bottom;
		                        v.setLayoutParams(layoutParams);
		                    }
		                } else {
		                    // For example, when mask 8 goes from visible with bottom 300 to hidden
		                    // with a system bottom of 48, the margin drops from 300 to 48.
		                    if (layoutParams.bottomMargin != systemInsets.bottom) {
		                        layoutParams.bottomMargin = systemInsets.bottom;
		                        v.setLayoutParams(layoutParams);
		                    }
		                }
		                return insetsCompat;
		}
		case 22: {
			 final Insets systemInsets = insetsCompat.getInsets(519);
		                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
		                // Kind 22 always takes the system bottom, whether or not mask 8 is
		                // visible.
		                if (layoutParams.bottomMargin != systemInsets.bottom) {
		                    layoutParams.bottomMargin = systemInsets.bottom;
		                    v.setLayoutParams(layoutParams);
		                }
		                return insetsCompat;
		}
		
		case 23: { final Insets systemInsets = insetsCompat.getInsets(519);
		                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
		                // Side margins are rewritten only while the bottom margin is nonzero; once
		                // it is 0, later calls leave left and right as they are.
		                if (layoutParams.bottomMargin != 0) {
		                    layoutParams.leftMargin = systemInsets.left;
		                    layoutParams.bottomMargin = 0;
		                    layoutParams.rightMargin = systemInsets.right;
		                    v.setLayoutParams(layoutParams);
		                }
		                return insetsCompat;
		}
		default: {
			 final Insets systemInsets = insetsCompat.getInsets(519);
			                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
			                // The flag gathers both side checks so at most one setLayoutParams
			                // call is made; the top and bottom margins are never touched here.
			                boolean changed = false;
			                if (layoutParams.leftMargin != systemInsets.left) {
			                    layoutParams.leftMargin = systemInsets.left;
			                    changed = true;
			                }
			                if (layoutParams.rightMargin != systemInsets.right) {
			                    layoutParams.rightMargin = systemInsets.right;
			                    changed = true;
			                }

			                if (changed) {
			                    v.setLayoutParams(layoutParams);
			                }

			                return insetsCompat;
		}
	    }
	}
}
