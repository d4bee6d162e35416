/*
 * Edits one profile received from MainActivity and returns it. The profile and the installed-games
 * list come in the launching intent and go to SettingsAdapter, whose controls change this same
 * profile object. Save puts that object back as the result and closes the screen.
 */
package com.elbenix.gfxnolag.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbenix.gfxnolag.R;
import com.elbenix.gfxnolag.adapters.SettingsAdapter;
import com.elbenix.gfxnolag.app.BaseActivity;
import com.elbenix.gfxnolag.models.GameModel;
import com.elbenix.gfxnolag.models.GameProfile;
import com.elbenix.gfxnolag.utils.Constants;

import java.util.ArrayList;

/**
 * Profile editor: the game and each item's value. Save hands the profile back in PROFILE_DATA.
 */
public class SettingsActivity extends BaseActivity {

    @BindView(R.id.settings)
    RecyclerView settings;
    @BindView(R.id.save)
    Button save;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        GameProfile profile = (GameProfile) getIntent().getSerializableExtra(Constants.PROFILE_DATA);
        // The unchecked cast holds because MainActivity.onEdit puts an ArrayList of GameModel
        // under this key.
        ArrayList<GameModel> apps = (ArrayList<GameModel>) getIntent().getSerializableExtra(Constants.PACKAGE_LIST);
        settings.setAdapter(new SettingsAdapter(this, profile, apps));

        // EditorTest sees the spinner choices in the returned profile, so the adapter's changes
        // land on this object before Save is tapped.
        save.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(Constants.PROFILE_DATA, profile));
            // Finishing hands the result to MainActivity.onActivityResult under
            // SETTINGS_REQUEST_CODE.
            finish();
        });
    }
}
