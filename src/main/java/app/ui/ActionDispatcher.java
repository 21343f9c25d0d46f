package app.ui;

import payload.ExportPayload;

import common.MessageSink;
import common.TabItem;

import components.ComponentContainer;

import callbacks.TabConfigurationCallback;
import callbacks.FailureCallback;

import encoding.PayloadJson;

import insets.EdgeInsets;

import registry.ComponentRegistrar2;

import androidx.core.view.CoM3_2;
import androidx.core.view.LpT1;
import androidx.core.view.lPt1;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.navigation.NavigationBarView;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.nio.charset.Charset;

/**
 * Shared implementation of several callback interfaces; the behaviour of each
 * callback is selected by {@link #kind}.
 */
public final class ActionDispatcher implements MessageSink, NavigationBarView.OnItemReselectedListener, TabConfigurationCallback, FailureCallback, ComponentRegistrar2, CoM3_2 {

	/**
	 * Selects the branch in every method below; values with no case of their own take that
	 * method's default branch.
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
		// Only ExportPayload is accepted; any other argument throws ClassCastException.
		ExportPayload exportData = (ExportPayload) payload;
		// The result is the JSON text encoded as UTF-8 bytes, not a String.
		return PayloadJson.ENCODER.toJson(exportData).getBytes(Charset.forName("UTF-8"));
	}

	@Override
	public void onSelected(TabItem tab, int position) {
		// Positions with no branch leave the tab text unchanged. Kinds 11, 15, 16 and the default
		// share one four-position mapping, so edit them together.
		switch (kind) {
		case 0:
		    if (position == 0) {tab.setText(2132017448);}
		 
		
			return;
		case 10:
		
		    if (position != 0) {
		
		        if (position == 1) {
		
		            tab.setText(2132017978);
		
		        }
		
		    } else {
		
		        tab.setText(2132017977);
		
		    }
		 
		
			return;
		case 11:
		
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
		
		    if (position != 0) {
		
		        if (position == 1) {
		
		            tab.setText(2132018388);
		
		        }
		
		    } else {
		
		        tab.setText(2132018390);
		
		    }
		 
		
			return;
		default:
			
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

	/**
	 * Failures are dropped: nothing is logged, rethrown or reported.
	 */
	@Override
	public void onError(Exception exception) {
	}



	@Override
	public Object create(ComponentContainer container) {
		// Kinds 12 to 14 pick TransportRegistrar factories; every other kind goes to
		// FirebaseInstallationsRegistrar.
		switch (kind) {
		case 12:
			return TransportRegistrar.extends_(container);
		case 13:
			return TransportRegistrar.default__2(container);
		case 14:
			return TransportRegistrar.throws_(container);
		default:
			return FirebaseInstallationsRegistrar.throws_(container);
		}
	}

	/**
	 * Reselecting an item already selected does nothing.
	 */
	@Override
	public void onNavigationItemReselected(MenuItem item) {}



	
	@Override
	public LpT1 strictfp_(View v,LpT1 insetsCompat) {
	    // Every branch returns the same insets object it received, so views further down still get
	    // them.
	    switch(kind) {
		// Passes insets through without touching the view's margins.
		case 20:
			return insetsCompat;
		case 21: {
		    
		                lPt1 rootInsets = insetsCompat.throws_;
		                EdgeInsets systemInsets = rootInsets.throw_(519);
		                // The parent must give this view MarginLayoutParams, or this cast throws
		                // ClassCastException.
		                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
		                // Type mask 8 takes precedence for the bottom margin when visible
		                if (rootInsets.protected_(8)) {
		                    EdgeInsets imeInsets = rootInsets.throw_(8);
		                    // setLayoutParams is called only on a real change, so repeated inset
		                    // dispatches with equal values request no new layout.
		                    if (layoutParams.bottomMargin != imeInsets.bottom) {
		                        layoutParams.bottomMargin = imeInsets.bottom;
		                        v.setLayoutParams(layoutParams);
		                    }
		                } else {
		                    if (layoutParams.bottomMargin != systemInsets.bottom) {
		                        layoutParams.bottomMargin = systemInsets.bottom;
		                        v.setLayoutParams(layoutParams);
		                    }
		                }
		                return insetsCompat;
		}
		// Only the bottom margin follows the insets; left and right margins are untouched.
		case 22: {
			 final EdgeInsets systemInsets = insetsCompat.throws_.throw_(519);
		                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
		                if (layoutParams.bottomMargin != systemInsets.bottom) {
		                    layoutParams.bottomMargin = systemInsets.bottom;
		                    v.setLayoutParams(layoutParams);
		                }
		                return insetsCompat;
		}
		
		case 23: { final EdgeInsets systemInsets = insetsCompat.throws_.throw_(519);
		                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
		                // Acts only while the bottom margin is nonzero. It zeroes the bottom
		                // margin and copies left and right in one pass. Once the bottom margin is
		                // 0, later calls change nothing.
		                if (layoutParams.bottomMargin != 0) {
		                    layoutParams.leftMargin = systemInsets.left;
		                    layoutParams.bottomMargin = 0;
		                    layoutParams.rightMargin = systemInsets.right;
		                    v.setLayoutParams(layoutParams);
		                }
		                return insetsCompat;
		}
		default: {
			 // Only horizontal margins follow the insets; the bottom margin is left as it is.
			 final EdgeInsets systemInsets = insetsCompat.throws_.throw_(519);
			                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
			                // Tracks both checks so that a single setLayoutParams call covers
			                // either change.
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
