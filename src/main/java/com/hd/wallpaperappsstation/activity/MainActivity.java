/*
 * Hosts one MenuFragment over the whole content area and passes on the id of the category it
 * should show.
 */
package com.hd.wallpaperappsstation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.hd.wallpaperappsstation.fragment.MenuFragment;

/**
 * Launcher: the grid of the category with the id in Intent.EXTRA_TEXT, else 1.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, and adding another
        // here would stack a second grid.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            // An intent without the extra, such as the launcher's, gets category 1.
            arguments.putInt(Intent.EXTRA_TEXT, getIntent().getIntExtra(Intent.EXTRA_TEXT, 1));
            MenuFragment fragment = new MenuFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
