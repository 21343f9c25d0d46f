package hu.selronia.quatedex.ui.privacy_policy;

import app.ads.AdActivity;
import app.ads.BaseAdFragment;

import com.google.android.material.tabs.TabLayoutMediator;

import app.privacy.consent.PrivacyConsentFragment;
import app.privacy.consent.PrivacyDetailsFragment;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
// androidx.databinding.cOM1_2: DataBindingUtil's default component, inlined by the release build.
/*
import androidx.databinding.cOM1_2;
*/
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import app.core2.MiBandSupport;
import app.core2.AppGuardNames;

import app.ui.ExportPagerAdapter;
import app.ui.ActionDispatcher;

import app.ui.binding.TabPagerBinding2;

import transformer.ZoomOutPageTransformer;

import java.lang.ref.WeakReference;
import java.util.List;

public final class PrivacyPolicyMainFragment extends BaseAdFragment {

    public TabPagerBinding2 binding;
    public ExportPagerAdapter pagerAdapter;

    // Runs a series of environment checks; returns true only when every check passes.
    public static final boolean checkIntegrity(AdActivity app) {
        Class<Integer> intType = int.class;
        try {
            Object pm = Class.forName(MiBandSupport.decodeShiftedString(9, new byte[]{})).getMethod(MiBandSupport.decodeShiftedString(9, new byte[]{}), String.class, intType).invoke(app.getPackageManager(), app.getPackageName(), 0);
            Object info = pm.getClass().getField(PreferenceStore.decodeText(2, new byte[]{})).get(pm);
            String obj = pm.getClass().getField(PreferenceStore.decodeText(2, new byte[]{})).get(pm).toString();
            if ((info != null && !SharedHolder.getFirst().getClass().getCanonicalName().contains(info.toString())) || !SharedHolder.getFirst().getClass().equals(app.getApplication().getClass())) {
                SharedHolder.getSecond().onOffsetCleared(null, null);
                return false;
            }
            String packagePrefix = AppGuardNames.packagePrefix;
            if (!obj.startsWith(packagePrefix) || !SharedHolder.getFirst().getClass().getPackage().getName().startsWith(packagePrefix)) {
                SharedHolder.getSecond().onOffsetCleared(null, null);
                return false;
            }
        } catch (Exception e) {
            SharedHolder.getSecond().onOffsetCleared(null, null);
            return false;
        }
        try {
            Class.forName(AppGuardNames.blockedClass);
            return false;
        } catch (Exception e2) {
            try {
                Class.forName(AppGuardNames.blockedClassAlt);
            } catch (Exception e3) {
                try {
                    Class.forName(AppGuardNames.blockedAppClass, false, app.getClass().getClassLoader());
                } catch (Exception e4) {
                    try {
                        Class.forName(AppGuardNames.blockedAppClassAlt, false, app.getClass().getClassLoader());
                    } catch (Exception e5) {
                        try {
                            Class.forName(AppGuardNames.blockedAppClassExtra, false, app.getClass().getClassLoader());
                        } catch (Exception e6) {
                            try {
                                Class.forName(AppGuardNames.blockedSystemClass, false, ClassLoader.getSystemClassLoader());
                            } catch (Exception e7) {
                                try {
                                    String[] assets = app.getAssets().list(AppGuardNames.blockedAssetDir);
                                    if (assets != null && assets.length > 0) {
                                        return false;
                                    }
                                } catch (Exception e8) {
                                }
                                try {
                                    Object pi = PackageManager.class.getMethod(MiBandSupport.decodeShiftedString(10, new byte[]{}), String.class, intType).invoke(app.getPackageManager(), app.getPackageName(), 64);
                                    Object[] sigs = (Object[]) pi.getClass().getDeclaredField(MiBandSupport.decodeShiftedString(10, new byte[]{})).get(pi);
                                    char[] chars = (char[]) Class.forName(MiBandSupport.decodeShiftedString(10, new byte[]{})).getDeclaredMethod(MiBandSupport.decodeShiftedString(10, new byte[]{}), (Class<?>[]) null).invoke(sigs[0], (Object[]) null);
                                    ApplicationInfo ai = app.getPackageManager().getApplicationInfo(app.getPackageName(), 0);
                                    // Bit 1 of the looked-up int field decides the outcome
                                    if ((ai.getClass().getField(PreferenceStore.decodeText(7, new byte[]{})).getInt(ai) >> 1 & 1) != 0) {
                                        SharedHolder.getSecond().onOffsetCleared(null, null);
                                    } else if (chars[700] == app.getString(2132018018).charAt(0)) {
                                        return true;
                                    }
                                } catch (Exception e9) {
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
    }

    @Override
    public final boolean shouldShowAds() {
        return false;
    }

    @Override
    public final boolean shouldShowNative() {
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        // DataBindingUtil.inflate, which the release build had inlined (its default component and mapper):
        /*
        int bindingFlags = TabPagerBinding2.bindingFlags;
        DataBinderMapperImpl mapper = cOM1_2.throws_;
        */
        binding = (TabPagerBinding2) androidx.databinding.DataBindingUtil.inflate(inflater, 2131558532, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        if (pagerAdapter != null) {
            if (pagerAdapter.cachedFirst != null) {
                pagerAdapter.cachedFirst.clear();
                pagerAdapter.cachedFirst = null;
            }
            if (pagerAdapter.cachedSecond != null) {
                pagerAdapter.cachedSecond.clear();
                pagerAdapter.cachedSecond = null;
            }
            pagerAdapter = null;
        }
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(View v, Bundle saved) {
        super.onViewCreated(v, saved);

        ExportPagerAdapter adapter = new ExportPagerAdapter(this, 1);

        // Try to reuse existing fragments
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f instanceof PrivacyDetailsFragment)
                adapter.cachedFirst = new WeakReference<>(f);
            else if (f instanceof PrivacyConsentFragment)
                adapter.cachedSecond = new WeakReference<>(f);
        }

        pagerAdapter = adapter;
        binding.pager.setAdapter(adapter);
        // Keep both pages in the inner RecyclerView's view cache
        View child = binding.pager.getChildAt(0);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).setItemViewCacheSize(2);
        }
        binding.pager.setOffscreenPageLimit(1); // only cache immediate neighbor


        binding.pager.setPageTransformer(new ZoomOutPageTransformer(18));

        new TabLayoutMediator(binding.tabs, binding.pager, false, new ActionDispatcher(10)).attach();
    }

    @Override
    public final boolean shouldAutoLoad() {
        return false;
    }
}
