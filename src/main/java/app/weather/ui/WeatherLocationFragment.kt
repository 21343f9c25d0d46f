/*
 * A child fragment of WeatherMainFragment that shows and edits a location on a Google map, sharing
 * the parent's SettingsViewModel in the same way as its sibling fragments. onCreateView sets
 * viewModel and binding; onViewCreated then observes autoLocation through MapVisibilityObserver
 * and wires four buttons to WeatherClickListener with codes 0 to 3. When onMapReady delivers the
 * map, it is stored in both googleMap and map and gets a draggable marker at adManager's latitude
 * and longitude, plus drag and long-press handlers; updateLocation later moves the marker and
 * camera to those same coordinates. Each lifecycle callback is passed on to mapView when it is
 * set, and its errors are recorded rather than thrown.
 */
package app.weather.ui

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

import app.ads.BaseAdFragment
import app.actionmode.createViewModelProvider
import app.actionmode.defaultCreationExtras as getDefaultCreationExtras
import androidx.core.content.ContextCompat as PermissionUtils
import app.core2.AppComponent
import app.core2.MiBandSupport
import app.core2.SharedHolder
import app.ui.binding.EditFormBinding2
import app.ui.binding.MapBinding

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import hu.selronia.quatedex.ui.weather.WeatherMainFragment

class WeatherLocationFragment : BaseAdFragment(), OnMapReadyCallback {
    override fun shouldShowNative(): Boolean {
        return false
    }

    @JvmField
    var viewModel: SettingsViewModel? = null
    @JvmField
    var binding: EditFormBinding2? = null
    /**
     * Receives each lifecycle callback this fragment gets, each call wrapped so that a failure is
     * recorded instead of crashing.
     */
    @JvmField
    var mapView: MapView? = null
    @JvmField
    var mapBinding: MapBinding? = null
    /**
     * Non-null from the first onMapReady until onDestroyView; the null check in onMapReady turns
     * later ready calls into no-ops.
     */
    @JvmField
    var googleMap: GoogleMap? = null
    /**
     * Created in onMapReady at the stored coordinates and moved by updateLocation; null before the
     * map is ready and after view teardown.
     */
    @JvmField
    var marker: Marker? = null
    /** googleMap under the location buttons' name (WeatherClickListener). */
    @JvmField
    var map: GoogleMap? = null

    override fun shouldAutoLoad(): Boolean {
        return false
    }

    /**
     * Does nothing unless the view exists, the fragment is resumed and not being removed, and an
     * activity is attached; it also returns early once the binding is gone.
     */
    fun updateLocation() {
        if (view == null || !isResumed || isRemoving || activity == null) return

        val cardView = binding?.cardView ?: return

        // The card is shown before the map check, so it appears even when the map is not ready
        // yet.
        cardView.visibility = View.VISIBLE

        // Uses the same adManager coordinates as onMapReady, so the first marker and every later
        // update land on the same point.
        val latitude = adManager.latitude
        val longitude = adManager.longitude
        val latLng = LatLng(latitude, longitude)

        // Safe calls: before onMapReady neither the marker nor the map exists, and onMapReady
        // later places both at the current coordinates itself.
        marker?.position = latLng

        googleMap?.let { map ->
            map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(latLng, 11f)
            )
            // The cast throws if the parent is not a WeatherMainFragment; when the parent's pager
            // is on page 1, user paging is turned off.
            if ((parentFragment as WeatherMainFragment).binding.pager.currentItem == 1) {
                (parentFragment as WeatherMainFragment).binding.pager.isUserInputEnabled = false
            }
        }
    }

    /**
     * Starts the animator only when autoLocation holds true and windUnit has no value; a null or
     * false autoLocation value skips it.
     */
    fun animateDiscoverFab2() {
        // Animate the FAB
        val autoLocation = viewModel!!.autoLocation
        if (autoLocation != null && autoLocation.value == true && viewModel!!.windUnit.value == null) {
            try {
                val animator: Animator = AnimatorInflater.loadAnimator(context,
                    2130837505
                )
                // The animator targets the save button; any failure while loading or starting it
                // is logged with the QuateDex tag and not rethrown.
                animator.setTarget(binding!!.saveButton)
                animator.start()
            } catch (e: Exception) {
                Log.e("QuateDex", ".animateDiscoverFab() ", e)
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Same parent-sharing rule as the sibling fragment: the cast throws without a
        // WeatherMainFragment parent, and the fallback below runs only when the parent's model is
        // null.
        viewModel = (parentFragment as WeatherMainFragment).viewModel

        if (viewModel == null) {
            val getRequireParentFragment: Fragment = requireParentFragment()

            val getViewModelStore: ViewModelStore = getRequireParentFragment.viewModelStore
            val getDefaultViewModelProviderFactory: ViewModelProvider.Factory = getRequireParentFragment.defaultViewModelProviderFactory
            val defaultCreationExtras = getDefaultCreationExtras(
                getRequireParentFragment, getViewModelStore, "store", getDefaultViewModelProviderFactory, "factory")

            val viewModelProvider = createViewModelProvider(
                defaultCreationExtras, "defaultCreationExtras", getViewModelStore, getDefaultViewModelProviderFactory,
                defaultCreationExtras)

            val modelClass = SettingsViewModel::class
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // Uses the default-key form, so the parent and this fragment resolve one
            // SettingsViewModel instance from the parent's store.
            viewModel = viewModelProvider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass)

        }

        // Inflated without attaching to the container; the binding follows the view lifecycle, not
        // the fragment's.
        binding = DataBindingUtil.inflate(inflater, 2131558557, container, false, null)
        binding!!.setLifecycleOwner(viewLifecycleOwner)
        binding!!.setViewModel(viewModel)

        return binding!!.root
    }

    override fun onDestroyView() {
        // Clears the listeners of the four buttons wired in onViewCreated before the binding is
        // dropped, so no click reaches a fragment without a view.
        binding?.let { frag ->
            frag.saveButton.setOnClickListener(null)
            frag.editButton.setOnClickListener(null)
            frag.deleteButton.setOnClickListener(null)
            frag.addButton.setOnClickListener(null)
        }
        marker = null
        // Removes the listeners set in onMapReady and clears both map fields; a later onMapReady
        // then finds googleMap null and sets the map up again.
        googleMap?.let { map ->
            map.setOnMapLongClickListener(null)
            map.setOnMarkerDragListener(null)
            googleMap = null
            this.map = null
        }
        // The map view is destroyed with the fragment's view, not the fragment; a failure is
        // recorded through the app component and the reference is dropped either way.
        mapView?.let { view ->
            try {
                view.onDestroy()
            } catch (e: Exception) {
                (SharedHolder.getInstance() as AppComponent).recordException("WeatherLocationFragment.onDestroy()", e)
            }
            mapView = null
        }
        super.onDestroyView()
        // Both bindings are cleared only after the base class has finished its view teardown.
        mapBinding = null
        binding = null
    }

    override fun shouldShowAds(): Boolean {
        return false
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Passes the low-memory signal on to the map view, recording any failure.
        mapView?.let { view ->
            try {
                view.onLowMemory()
            } catch (e: Exception) {
                (SharedHolder.getInstance() as AppComponent).recordException("WeatherLocationFragment.onLowMemory()", e)
            }
        }
    }

    /**
     * The lint check is suppressed because the runtime permission check below guards
     * isMyLocationEnabled.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(map: GoogleMap) {
        // Only the first map delivered is set up; repeated calls while googleMap is set are
        // ignored.
        if (googleMap == null) {
            googleMap = map
            this.map = map
            map.mapType = GoogleMap.MAP_TYPE_NORMAL
            map.uiSettings.isZoomControlsEnabled = true
            map.uiSettings.isMapToolbarEnabled = false

            // Either coarse or fine location permission is enough to turn on the my-location
            // layer; with neither, it stays off and no permission is requested here.
            if (PermissionUtils.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || PermissionUtils.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                map.isMyLocationEnabled = true
            }

            // The drag listener and long-press handler both receive this fragment; the marker is
            // made draggable so that drags reach the listener.
            map.setOnMarkerDragListener(MarkerDragListener(this))

            map.setOnMapLongClickListener(MapLongPressHandler(this))

            val latitude = adManager.latitude
            val longitude = adManager.longitude
            val latLng = LatLng(latitude, longitude)
            marker = map.addMarker(MarkerOptions().position(latLng).draggable(true))

            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 11f))

            // A boolean resource picks one of two map color schemes; both branches give the marker
            // the same hue of 210 degrees.
            if (requireContext().resources.getBoolean(2131034120)) {
                map.setMapColorScheme(1)
                marker!!.setIcon(BitmapDescriptorFactory.defaultMarker(210f))
            } else {
                map.setMapColorScheme(0)
                marker!!.setIcon(BitmapDescriptorFactory.defaultMarker(210f))
            }

        }
    }

    /**
     * The map view is paused before the fragment's own onPause, the reverse of onResume, which
     * forwards after super.
     */
    override fun onPause() {
        mapView?.let { view ->
            try {
                view.onPause()
            } catch (e: Exception) {
                (SharedHolder.getInstance() as AppComponent).recordException("WeatherLocationFragment.onPause()", e)
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the map view after the fragment itself has resumed, recording any failure.
        mapView?.let { view ->
            try {
                view.onResume()
            } catch (e: Exception) {
                (SharedHolder.getInstance() as AppComponent).recordException("WeatherLocationFragment.onResume()", e)
            }
        }
    }

    /**
     * The map's state goes into a nested bundle under MapViewBundleKey, reusing that bundle if it
     * is already present, before super saves the rest.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        mapView?.let { view ->
            var mapViewBundle = bundle.getBundle("MapViewBundleKey")
            if (mapViewBundle == null) {
                mapViewBundle = Bundle()
                bundle.putBundle("MapViewBundleKey", mapViewBundle)
            }
            try {
                view.onSaveInstanceState(mapViewBundle)
            } catch (e: Exception) {
                (SharedHolder.getInstance() as AppComponent).recordException("WeatherLocationFragment.onSaveInstance()", e)
            }
        }
        super.onSaveInstanceState(bundle)
    }

    override fun onStart() {
        super.onStart()
        // Starts the map view after the fragment has started.
        mapView?.let { view ->
            try {
                view.onStart()
            } catch (e: Exception) {
                (SharedHolder.getInstance() as AppComponent).recordException("WeatherLocationFragment.onStart()", e)
            }
        }
        // When the app's debuggable flag (bit 2) is set, a no-argument public method on the
        // activity, named by a decoded string, is looked up and invoked by reflection; any failure
        // is ignored.
        try {
            val activity = requireActivity()
            if (activity.packageManager.getApplicationInfo(activity.packageName, 0).flags and 2 != 0) {
                activity.javaClass.getMethod(MiBandSupport.decodeShiftedString(
                    2,
                    byteArrayOf(104, 107, 112, 107, 117, 106)
                )
                )?.invoke(activity)
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onStop() {
        // Stops the map view before the fragment's own onStop, recording any failure.
        mapView?.let { view ->
            try {
                view.onStop()
            } catch (e: Exception) {
                (SharedHolder.getInstance() as AppComponent).recordException("WeatherLocationFragment.onStop()", e)
            }
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        setupViewsNoTransition(view, bundle)
        // The saved-state bundle is passed to MapVisibilityObserver, and the observer goes away
        // with the view lifecycle.
        viewModel!!.autoLocation.observe(
            viewLifecycleOwner, MapVisibilityObserver(this, bundle)
        )
        // All four buttons share one listener class and are told apart by the codes 0 to 3.
        binding!!.saveButton.setOnClickListener(WeatherClickListener(this, 0))
        binding!!.editButton.setOnClickListener(WeatherClickListener(this, 1))
        binding!!.deleteButton.setOnClickListener(WeatherClickListener(this, 2))
        binding!!.addButton.setOnClickListener(WeatherClickListener(this, 3))
    }
}
