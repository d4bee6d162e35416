/*
 * Checks applying a profile from the main screen. With the permission, tapping a stored lite-game
 * profile rewrites the game's settings file and launches the game; without it, nothing changes.
 * Failures when writing the file or launching the game each show their own toast.
 */
package com.elbenix.gfxnolag;

import static com.elbenix.gfxnolag.TestSupport.GAME;
import static com.elbenix.gfxnolag.TestSupport.LITE;
import static com.elbenix.gfxnolag.TestSupport.installGame;
import static com.elbenix.gfxnolag.TestSupport.io;
import static com.elbenix.gfxnolag.TestSupport.profile;
import static com.elbenix.gfxnolag.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.recyclerview.widget.RecyclerView;

import com.elbenix.gfxnolag.activities.MainActivity;
import com.elbenix.gfxnolag.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ApplyTest {

    /**
     * The file has two sections. Applying must replace the UserCustom lines and leave the BackUp
     * section as it was.
     */
    private static final String OLD = "[UserCustom DeviceProfile]\n+CVars=old\n\n[BackUp DeviceProfile]\n+CVars=backup\n";

    private MainActivity main;

    private void start(boolean granted) {
        // Left ungranted otherwise, so the denied case really lacks the write permission.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The lite game's settings file after its stored profile is tapped on the main screen. */
    private String tapStoredProfile(boolean granted) throws Exception {
        File settings = installGame(LITE, "Game Lite", true);
        Files.write(settings.toPath(), OLD.getBytes());
        // Stored before the activity starts, so the first loadProfiles lists it.
        io(() -> { App.getInstance().getDatabase().getProfileDao().insert(profile(1, LITE)); return null; });
        start(granted);
        RecyclerView list = main.findViewById(R.id.profiles);
        // The list is filled on a background thread, so the test waits until the row exists before
        // tapping it.
        until(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        return new String(Files.readAllBytes(settings.toPath()));
    }

    @Test
    public void grantedTapWritesTheSettingsAndLaunchesTheGame() throws Exception {
        // For the lite game, profile 1's three lines replace "+CVars=old" and the backup section
        // stays.
        assertEquals("[UserCustom DeviceProfile]\n+CVars=r.UserQualitySetting=0\n+CVars=r.UserFrameRate=30\n+CVars=r.UserShadowSwitch=0\n"
                + "\n\n[BackUp DeviceProfile]\n+CVars=backup\n\n", tapStoredProfile(true));
        assertEquals(LITE + ".Main", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedTapDoesNothing() throws Exception {
        assertEquals(OLD, tapStoredProfile(false));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void failedWriteAndUnlaunchableGameShowTheirToasts() throws Exception {
        start(true);
        // The package isn't installed, so writing fails and only the error toast appears.
        main.onClick(profile(1, "com.example.missing"));
        assertEquals("Error while applying settings!", ShadowToast.getTextOfLatestToast());

        // Installed without a launcher activity: the role lines are written, the launch fails.
        File settings = installGame(GAME, "Game", false);
        main.onClick(profile(2, GAME));
        // The other game gets role lines, so its first line differs from the lite game's.
        assertTrue(new String(Files.readAllBytes(settings.toPath())).startsWith("[UserCustom DeviceProfile]\n+CVars=r.PUBGQualityLevel=1\n"));
        assertEquals("Error occurred while launching game!", ShadowToast.getTextOfLatestToast());
    }
}
