/*
 * Shows the saved profiles and lets the user apply one, edit one or start a new one. Profiles are
 * read, and saved ones written, on a background thread by loadProfiles, which then swaps in a
 * fresh ProfileAdapter on the UI thread. Editing goes through SettingsActivity: onEdit sends the
 * profile and the installed games, and onActivityResult stores whatever comes back and reloads the
 * list. Applying is split in two: onClick records selectedProfile and asks BaseActivity for the
 * permission check, and onPermissionGranted later passes that same profile to Run, so onClick must
 * always come first.
 */
package com.elbenix.gfxnolag.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbenix.gfxnolag.R;
import com.elbenix.gfxnolag.adapters.ProfileAdapter;
import com.elbenix.gfxnolag.app.App;
import com.elbenix.gfxnolag.app.BaseActivity;
import com.elbenix.gfxnolag.database.GameItemConverter;
import com.elbenix.gfxnolag.database.GameProfileDao;
import com.elbenix.gfxnolag.interfaces.OnGameItemClick;
import com.elbenix.gfxnolag.models.GameModel;
import com.elbenix.gfxnolag.models.GameProfile;
import com.elbenix.gfxnolag.utils.Constants;
import com.elbenix.gfxnolag.utils.RateShareUtil;
import com.elbenix.gfxnolag.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Launcher screen: lists the saved profiles, applies one on tap and opens the editor for a new or
 * an existing one.
 */
public class MainActivity extends BaseActivity implements OnGameItemClick {

    /**
     * Filled by ButterKnife.bind in onCreate, so these four views are null until then.
     */
    @BindView(R.id.profiles)
    RecyclerView profiles;
    @BindView(R.id.new_profile)
    Button newProfile;
    @BindView(R.id.rate_app)
    Button rateApp;
    @BindView(R.id.share_app)
    Button shareApp;

    /**
     * Set by onClick and read by onPermissionGranted, which runs only after the permission check
     * that onClick starts.
     */
    private GameProfile selectedProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because the binding looks up these ids in the layout that
        // call inflated.
        ButterKnife.bind(this);

        // A new profile starts from the items of the template asset, with no game chosen yet.
        newProfile.setOnClickListener(v -> {
            GameProfile profile = new GameProfile();
            // The id is the primary key. If a profile with this id is already stored, loadProfiles
            // updates that row instead of inserting a new one.
            profile.setId(System.currentTimeMillis());
            try {
                // If the asset can't be read, the trace is printed and the editor still opens with
                // items left null.
                profile.setItems(new GameItemConverter().toItems(Utils.inputStreamToString(getAssets().open("profile.json"))));
            } catch (IOException e) {
                e.printStackTrace();
            }
            onEdit(profile);
        });
        // The forced dialog appears even on the first launch and hides its never button
        // (RateShareTest).
        rateApp.setOnClickListener(v -> RateShareUtil.getInstance(this).showRateDialogForced());
        shareApp.setOnClickListener(v -> RateShareUtil.getInstance(this).shareApp());

        // Passing null only lists the stored profiles.
        loadProfiles(null);
        // Per RateShareTest, this shows the dialog from the fourth launch on, and never again once
        // the never button was tapped.
        RateShareUtil.getInstance(this).showRateDialog();
    }

    /**
     * Stores the saved profile, if one is given (inserted when its id is new, else updated), then
     * lists all profiles. The database work runs off the main thread, as Room requires.
     */
    private void loadProfiles(GameProfile saved) {
        // Each call starts its own thread. If two calls overlap, whichever finishes last sets the
        // adapter.
        new Thread(() -> {
            GameProfileDao dao = App.getInstance().getDatabase().getProfileDao();
            if (saved != null) {
                // getItem gives null for an unknown id, so a fresh profile is inserted. Editing
                // profile 7 instead updates row 7, as EditorTest checks.
                if (dao.getItem(saved.getId()) == null) {
                    dao.insert(saved);
                } else {
                    dao.update(saved);
                }
            }
            List<GameProfile> all = dao.getAll();
            runOnUiThread(() -> profiles.setAdapter(new ProfileAdapter(all, this)));
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the editor gives RESULT_CANCELED, so nothing is stored and the list is
        // not reloaded.
        if (requestCode == Constants.SETTINGS_REQUEST_CODE && resultCode == RESULT_OK) {
            loadProfiles((GameProfile) data.getSerializableExtra(Constants.PROFILE_DATA));
        }
    }

    @Override
    public void onClick(GameProfile gameProfile) {
        selectedProfile = gameProfile;
        // ApplyTest shows that a tap without the storage permission writes nothing and launches
        // nothing.
        checkPermission();
    }

    @Override
    protected void onPermissionGranted() {
        Run(selectedProfile);
    }

    @Override
    public void onEdit(GameProfile gameProfile) {
        Intent intent = new Intent(this, SettingsActivity.class);
        intent.putExtra(Constants.PROFILE_DATA, gameProfile);
        // Lets the editor offer only games that are actually installed.
        intent.putExtra(Constants.PACKAGE_LIST, getInstalledGames());
        startActivityForResult(intent, Constants.SETTINGS_REQUEST_CODE);
    }

    /**
     * The games of R.array.game_packages that are installed, in that order.
     */
    private ArrayList<GameModel> getInstalledGames() {
        ArrayList<GameModel> apps = new ArrayList<>();
        PackageManager pm = getPackageManager();
        // Example: if the array lists three packages and only the third is installed, the result
        // holds just that one.
        for (String pack : getResources().getStringArray(R.array.game_packages)) {
            try {
                PackageInfo info = pm.getPackageInfo(pack, 0);
                apps.add(new GameModel(info.applicationInfo.loadLabel(pm).toString(), info.versionName, pack));
            } catch (PackageManager.NameNotFoundException e) {
                // Not installed
            }
        }
        return apps;
    }
}
