/*
 * Shows one gallery page: it loads the picture of the ImagesEntity passed under "imgEntity" into a
 * fitted ImageView, and a tap asks the hosting gallery to toggle its bars.
 */
package com.calnovex.cms.newsdetail.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calnovex.cms.newsdetail.ImageViewActivity;
import com.calnovex.cms.newsdetail.bean.ImageViewDetailResponse;

/**
 * A page of the gallery (args "imgEntity"): its picture, whole; a tap hides or shows the
 * gallery's bars.
 */
public class ImageViewerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageViewDetailResponse.ImagesEntity entity = (ImageViewDetailResponse.ImagesEntity) getArguments().getSerializable("imgEntity");
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Glide.with(this) ties the load to this fragment's lifecycle.
        Glide.with(this).load(entity.getImageUrl()).into(imageView);
        // The cast needs the fragment to sit in an ImageViewActivity; any other host throws on
        // tap.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ImageViewActivity) getActivity()).setButtonBarInvisible();
            }
        });
        return imageView;
    }
}
