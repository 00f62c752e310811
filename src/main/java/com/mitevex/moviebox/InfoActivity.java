package com.mitevex.moviebox;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mitevex.moviebox.ui.fragment.InfoFragment;

/**
 * Shows the app's info and privacy text, opened from the splash screen's privacy line.
 */
public class InfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, InfoFragment.newInstance()).commit();
    }
}
