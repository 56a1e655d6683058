/*
 * Wraps the ad SDK's banner in a fragment: the fragment's view is the banner's own ad view, and
 * closeAd destroys that banner if one has been made.
 */
package com.unity3d.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.heytap.msp.mobad.api.ad.BannerAd;

public class BannerFragment extends Fragment {
    private BannerAd bannerAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bannerAd = new BannerAd(requireActivity(), Constants.BANNER_POS_ID);
        return bannerAd.getAdView();
    }

    public void closeAd() {
        if (bannerAd != null)
            bannerAd.destroyAd();
    }
}
