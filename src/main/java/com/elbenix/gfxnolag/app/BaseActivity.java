/*
 * Base activity that turns a GameProfile's chosen settings into a text config, writes it to a
 * per-package file under external storage, then starts that package. Run builds the "[UserCustom
 * DeviceProfile]" section, writeSettings appends the "[BackUp DeviceProfile]" tail of the existing
 * file, and launchGame runs only after a successful write. Subclasses override onPermissionGranted
 * to act once checkPermission obtains storage access.
 */
package com.elbenix.gfxnolag.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.elbenix.gfxnolag.R;
import com.elbenix.gfxnolag.models.GameItem;
import com.elbenix.gfxnolag.models.GameProfile;
import com.elbenix.gfxnolag.models.GameProfileValue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Requests write access to storage. Only the granted callback does anything, by calling
     * onPermissionGranted; a denial is ignored.
     */
    protected void checkPermission() {
        Permissions.check(this/*context*/, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, "Please provide storage permission"/*rationale*/, new Permissions.Options().setRationaleDialogTitle("Info").setSettingsDialogTitle("Warning")/*options*/, new PermissionHandler() {
            @Override
            public void onGranted() {
                onPermissionGranted();
            }

            @Override
            public void onDenied(Context context, ArrayList<String> deniedPermissions) {

            }
        });
    }

    public void Run(GameProfile profile) {
        StringBuilder uCustomStringBuilder = new StringBuilder();
        uCustomStringBuilder.append("[UserCustom DeviceProfile]");
        uCustomStringBuilder.append("\n");

        // For each item, getDetails() is indexed by the item's selected choice, so getSelect() has
        // to be within the details list. Each value in that inner list adds at most one line.
        for (int i = 0; i < profile.getItems().size(); i++) {
            GameItem item = profile.getItems().get(i);
            ArrayList<GameProfileValue> array = item.getDetails().get(item.getSelect());
            for (int j = 0; j < array.size(); j++) {
                GameProfileValue value = array.get(j);
                // For the package named by lite_package the value's name is written, for any other
                // package its role; empty strings are skipped.
                if (profile.getAppPackage().equals(getResources().getString(R.string.lite_package))) {
                    if (!value.getName().isEmpty() && value.getName().length() > 0) {
                        uCustomStringBuilder.append(value.getName());
                        uCustomStringBuilder.append("\n");
                    }
                } else {
                    if (!value.getRole().isEmpty() && value.getRole().length() > 0) {
                        uCustomStringBuilder.append(value.getRole());
                        uCustomStringBuilder.append("\n");
                    }
                }
            }
        }

        //Write profiles
        writeSettings(uCustomStringBuilder.toString(), profile);
    }

    private void writeSettings(String uCustom, GameProfile profile) {
        // dir_path is a format string that takes the package, and the result is appended to the
        // external storage root.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + getString(R.string.dir_path, profile.getAppPackage());
        String bCustom;

        // Keep the backup section of the existing file after the custom settings
        try {
            // If the existing file cannot be read, bCustom becomes empty and only the custom
            // section is written.
            bCustom = getStringFromFile(path);
            try {
                // When the marker is absent, indexOf gives -1 and substring throws, so the inner
                // catch runs while bCustom still holds the whole old file.
                bCustom = bCustom.substring(bCustom.indexOf("[BackUp DeviceProfile]"));
            } catch (Exception e) {
                e.printStackTrace();
                writeStringAsFile(uCustom + "\n\n" + bCustom, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            bCustom = "";
        }

        // The file becomes the custom section, two newlines, then the kept tail: a section
        // "[UserCustom DeviceProfile]\nA\n" turns into "...A\n\n\n[BackUp DeviceProfile]...".
        uCustom += "\n\n" + bCustom;

        if (writeStringAsFile(uCustom, path)) {
            launchGame(profile);
        } else {
            // runOnUiThread lets the toast appear even when this code runs off the main thread.
            runOnUiThread(() -> {
                Toast.makeText(this, "Error while applying settings!", Toast.LENGTH_LONG).show();
            });
        }
    }

    public void launchGame(GameProfile profile) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launchable activity.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(profile.getAppPackage());
        if (launchIntent != null) {
            startActivity(launchIntent);//null pointer check in case package name was not found
        } else {
            runOnUiThread(() -> {
                Toast.makeText(this, "Error occurred while launching game!", Toast.LENGTH_LONG).show();
            });
        }
    }

    public static String convertStreamToString(InputStream is) throws Exception {
        // readLine strips line ends and each line gets "\n" back, so any non-empty result ends
        // with a newline.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }

    /**
     * Throws if the file cannot be opened, and the finally block closes the stream even when
     * reading fails.
     */
    public static String getStringFromFile(String filePath) throws Exception {
        File fl = new File(filePath);
        FileInputStream fin = new FileInputStream(fl);
        try {
            return convertStreamToString(fin);
        } finally {
            //Make sure you close all streams.
            fin.close();
        }
    }

    /**
     * PrintWriter swallows IOExceptions, so checkError after close is what reports a failed write.
     * println adds one more line separator at the end.
     */
    public boolean writeStringAsFile(final String fileContents, String path) {
        try {
            File file = new File(path);
            FileOutputStream out = new FileOutputStream(file);
            PrintWriter pw = new PrintWriter(out);
            pw.println(fileContents);
            pw.flush();
            pw.close();
            out.close();
            if (pw.checkError()) {
                return false;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Hook called from checkPermission's granted callback; it does nothing by default.
     */
    protected void onPermissionGranted() {
    }

}
