/*
 * Shows one chosen grid item: it reads two extras from the starting intent, sets the title text
 * and lets Picasso fetch the image into the layout's image view.
 */
package com.hd.wallpaperappsstation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.wallpaperappsstation.R;
import com.hd.wallpaperappsstation.model.RangoliCategory;
import com.hd.wallpaperappsstation.utils.Const;
import com.squareup.picasso.Picasso;

/**
 * The category's name from Intent.EXTRA_TITLE over the image of the item in Intent.EXTRA_TEXT.
 */
public class DetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra(Intent.EXTRA_TITLE));
        // The caller must put a RangoliCategory here, because without it the getImg_small call
        // below throws a NullPointerException.
        RangoliCategory rangoliItem = (RangoliCategory) getIntent().getSerializableExtra(Intent.EXTRA_TEXT);
        // img_small is a path relative to Const.BASE_URL, so "1-Diwali/b.png" gives
        // ".../rangoli_images/1-Diwali/b.png", and the same drawable stands in while loading and
        // on failure.
        Picasso.with(this)
                .load(Const.BASE_URL + rangoliItem.getImg_small())
                .placeholder(R.drawable.loding)
                .error(R.drawable.loding)
                .into((ImageView) findViewById(R.id.image));
    }
}
