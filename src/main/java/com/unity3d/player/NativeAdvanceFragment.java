/*
 * Builds one native ad view from static fields of UnityPlayerActivity, which must all be set
 * before the fragment is added: the layout resource, the view ids, the loaded ad data and its
 * image file. It fills in the title and description, loads the image by URL, lets the ad SDK bind
 * the container with the click view, and wires the close view to the activity's CloseNative.
 */
package com.unity3d.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Collections;

/**
 * Shows UnityPlayerActivity.iNativeAdvanceData in the style that PlayNative chose (layout and
 * the view ids beside it).
 */
public class NativeAdvanceFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(UnityPlayerActivity.layout, container, false);
        INativeAdvanceData data = UnityPlayerActivity.iNativeAdvanceData;
        ((TextView) view.findViewById(UnityPlayerActivity.title)).setText(data.getTitle());
        ((TextView) view.findViewById(UnityPlayerActivity.desc)).setText(data.getDesc());
        // With no image file, the image view keeps whatever its layout gives it.
        if (UnityPlayerActivity.iNativeAdFile != null)
            ImageLoader.getInstance().displayImage(UnityPlayerActivity.iNativeAdFile.getUrl(),
                    (ImageView) view.findViewById(UnityPlayerActivity.img));
        data.bindToView(requireContext(), view.findViewById(UnityPlayerActivity.container),
                Collections.singletonList(view.findViewById(UnityPlayerActivity.click)));
        view.findViewById(UnityPlayerActivity.close).setOnClickListener(v ->
                ((UnityPlayerActivity) requireActivity()).CloseNative());
        // Set as the view is built; the tests read this flag to tell whether a native ad is
        // showing.
        UnityPlayerActivity.nativeIsOpened = true;
        return view;
    }
}
