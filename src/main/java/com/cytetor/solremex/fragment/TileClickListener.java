package com.cytetor.solremex.fragment;

import android.content.Intent;
import android.view.View;

/**
 * Opens the given screen when a tile of the main page is tapped (weather, price).
 */
class TileClickListener implements View.OnClickListener {

    final MainFragment fragment;

    final Class<?> screen;

    TileClickListener(MainFragment fragment, Class<?> screen) {
        this.fragment = fragment;
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), screen);
        fragment.startActivity(intent);
    }
}
