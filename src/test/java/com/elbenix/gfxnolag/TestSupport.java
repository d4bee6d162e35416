/*
 * Sets up Robolectric test state: it installs fake game packages and gives each one a
 * settings-file path, builds profiles from the bundled template, and runs blocking work on a
 * separate thread. It also drives the main looper, either once or by polling until a condition
 * holds, so queued UI work takes effect.
 */
package com.elbenix.gfxnolag;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import com.elbenix.gfxnolag.database.GameItemConverter;
import com.elbenix.gfxnolag.models.GameProfile;
import com.elbenix.gfxnolag.utils.Utils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

/** Shared steps of the tests: games on the device, database work off the main thread, waiting for the screen. */
final class TestSupport {

    static final String LITE = "com.tencent.iglite";
    static final String GAME = "com.tencent.ig";

    /** Installs a game, with a launcher activity when asked, and returns its settings file (folder made). */
    static File installGame(String pack, String label, boolean launcher) {
        PackageInfo info = new PackageInfo();
        info.packageName = pack;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pack;
        info.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        // The MAIN plus LAUNCHER filter lets the package manager return a launch intent for the
        // game; without it, the game is installed but cannot be launched.
        if (launcher) {
            ComponentName main = new ComponentName(pack, pack + ".Main");
            pm.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(main, filter);
        }
        // The path comes from the dir_path string formatted with the package name, resolved under
        // external storage.
        File file = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.dir_path, pack));
        // Only the folders are made, so the caller can write the file; the file itself is not
        // created.
        file.getParentFile().mkdirs();
        return file;
    }

    /** A profile of the template asset, as the main screen makes one. */
    static GameProfile profile(long id, String pack) throws Exception {
        GameProfile profile = new GameProfile();
        profile.setId(id);
        profile.setAppPackage(pack);
        profile.setTitle("Profile " + id);
        profile.setItems(new GameItemConverter().toItems(Utils.inputStreamToString(RuntimeEnvironment.getApplication().getAssets().open("profile.json"))));
        return profile;
    }

    /**
     * Runs the work on a new thread and blocks until it finishes; any exception it throws surfaces
     * from get wrapped in an ExecutionException.
     */
    static <T> T io(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        return task.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls at most 500 times, 10 ms apart (about 5 seconds), running the main looper each round
     * so posted results land; if the condition is still false, the assertion fails.
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
