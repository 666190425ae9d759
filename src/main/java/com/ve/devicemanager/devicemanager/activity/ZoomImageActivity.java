/*
 * Full-screen zoomable image viewer: onCreate picks the image source from the launching intent's
 * extras, Glide loads it into the PhotoView, and the cross button closes the screen. An empty
 * "image" extra means the full URL comes in the "profile" extra. Any other value is appended to
 * the media base URL.
 */
package com.ve.devicemanager.devicemanager.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import uk.co.senab.photoview.PhotoView;
import com.ve.devicemanager.devicemanager.R;

import java.util.HashMap;

public final class ZoomImageActivity  extends AppCompatActivity {
    private Bundle imageBundle;

    private HashMap viewCache;

    private String imageUrl;

    public ImageView imageCross;

    /**
     * Looks up a view once and keeps it in a map keyed by id. A null result is stored too, so a
     * missing id is searched for again on every call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_zoom_image);
        this.imageCross = this.findViewById(R.id.imageCross);
        Intent intent = this.getIntent();
        this.imageBundle = intent.getExtras();
        Bundle extras = this.imageBundle;
        if (extras != null) {
            this.imageUrl = extras.getString("image");
        }

        // When there are no extras or no "image" key, imageUrl stays null, which does not equal
        // "", so that case takes the media-URL branch.
        if ("".equals(this.imageUrl)) {
            extras = this.imageBundle;
            String profile = extras != null ? extras.getString("profile") : null;
            Glide.with(this).load(profile).placeholder(R.drawable.ic_dummy_user).into((PhotoView)this.findCachedViewById(R.id.imageView));
        } else {
            // The base URL comes from the devicemanager.mediaUrl system property, with a built-in
            // default.
            RequestBuilder<Drawable> request = Glide.with(this).load(System.getProperty("devicemanager.mediaUrl", "https://media.example/") + this.imageUrl).placeholder(R.drawable.male);
            PhotoView photoView = (PhotoView)this.findCachedViewById(R.id.imageView);
            request.into(photoView);
        }

        this.imageCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Log.e("image", "" + ZoomImageActivity.this.getImageUrl());
                ZoomImageActivity.this.onBackPressed();
            }
        });
    }
}
