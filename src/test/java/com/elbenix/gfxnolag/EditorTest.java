/*
 * Drives the editor the way MainActivity opens it, from the new-profile button or a row's edit
 * button. openEditor catches the intent MainActivity started for a result and builds
 * SettingsActivity from it. save hands the editor's result back to MainActivity, which stores the
 * profile and reloads its list. Each test then checks the list and the database.
 */
package com.elbenix.gfxnolag;

import static com.elbenix.gfxnolag.TestSupport.GAME;
import static com.elbenix.gfxnolag.TestSupport.LITE;
import static com.elbenix.gfxnolag.TestSupport.idle;
import static com.elbenix.gfxnolag.TestSupport.installGame;
import static com.elbenix.gfxnolag.TestSupport.io;
import static com.elbenix.gfxnolag.TestSupport.profile;
import static com.elbenix.gfxnolag.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbenix.gfxnolag.activities.MainActivity;
import com.elbenix.gfxnolag.activities.SettingsActivity;
import com.elbenix.gfxnolag.app.App;
import com.elbenix.gfxnolag.database.GameProfileDao;
import com.elbenix.gfxnolag.models.GameProfile;
import com.elbenix.gfxnolag.utils.Constants;
import com.elbenix.gfxnolag.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    private final GameProfileDao dao = App.getInstance().getDatabase().getProfileDao();
    private MainActivity main;
    /**
     * Set by openEditor and needed by save, so that the result goes back to the same request.
     */
    private Intent edit;

    @Before
    public void setUp() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private SettingsActivity openEditor(View control) {
        control.performClick();
        // The intent sent by MainActivity.onEdit, holding the profile and the installed games.
        edit = shadowOf(main).getNextStartedActivityForResult().intent;
        SettingsActivity editor = Robolectric.buildActivity(SettingsActivity.class, edit).setup().get();
        // Lets the list lay out its rows and the spinners settle before the test reads them.
        idle();
        return editor;
    }

    /**
     * Row 0 is the game chooser and row n + 1 is item n. For example, row 2 with selection 1 ends
     * up as select 1 on item 1.
     */
    private Spinner spinner(SettingsActivity editor, int row) {
        return ((RecyclerView) editor.findViewById(R.id.settings)).getChildAt(row).findViewById(R.id.item_spinner);
    }

    private GameProfile save(SettingsActivity editor) throws Exception {
        editor.findViewById(R.id.save).performClick();
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Delivers the result as MainActivity.onActivityResult would receive it, which starts the
        // save and reload.
        shadowOf(main).receiveResult(edit, Activity.RESULT_OK, result);
        return (GameProfile) result.getSerializableExtra(Constants.PROFILE_DATA);
    }

    private RecyclerView list() {
        return main.findViewById(R.id.profiles);
    }

    @Test
    public void newProfileIsSavedAndListed() throws Exception {
        installGame(LITE, "Game Lite", true);
        SettingsActivity editor = openEditor(main.findViewById(R.id.new_profile));
        // The one installed game stays chosen after layout.
        assertEquals(1, spinner(editor, 0).getSelectedItemPosition());
        spinner(editor, 2).setSelection(1);
        idle();
        GameProfile saved = save(editor);

        // The reload runs on a background thread, so the test waits for the row.
        until(() -> list().getChildCount() == 1);
        assertEquals("Game Lite", ((TextView) list().getChildAt(0).findViewById(R.id.profile_title)).getText().toString());
        GameProfile stored = io(() -> dao.getItem(saved.getId()));
        assertEquals(LITE, stored.getAppPackage());
        assertEquals(1, stored.getItems().get(1).getSelect());
    }

    @Test
    public void editPreselectsTheStoredGameAndUpdateReplacesTheRow() throws Exception {
        installGame(LITE, "Game Lite", true);
        installGame(GAME, "Game", true);
        io(() -> { dao.insert(profile(7, GAME)); return null; });
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> list().getChildCount() == 1);
        SettingsActivity editor = openEditor(list().getChildAt(0).findViewById(R.id.profile_edit));
        // Of the two installed games, GAME comes after LITE, so its position is 2.
        assertEquals(2, spinner(editor, 0).getSelectedItemPosition());
        spinner(editor, 0).setSelection(1);
        idle();
        save(editor);

        // The title changes only after the background update and reload have finished.
        until(() -> "Game Lite".equals(((TextView) list().getChildAt(0).findViewById(R.id.profile_title)).getText().toString()));
        // Saving an existing id updates its row instead of adding a second one.
        assertEquals(1, io(() -> dao.getAll()).size());
        assertEquals(LITE, io(() -> dao.getItem(7)).getAppPackage());
    }

    @Test
    public void streamIsReadWhole() {
        // A stream's available() may count only the bytes at hand.
        assertEquals("ab", Utils.inputStreamToString(new SequenceInputStream(new ByteArrayInputStream("a".getBytes()), new ByteArrayInputStream("b".getBytes()))));
    }

    @Test
    public void placeholderClearsTheGame() throws Exception {
        installGame(LITE, "Game Lite", true);
        SettingsActivity editor = openEditor(main.findViewById(R.id.new_profile));
        spinner(editor, 0).setSelection(0);
        idle();
        GameProfile saved = save(editor);
        // Choosing the placeholder clears both the package and the title to "".
        assertEquals("", saved.getAppPackage());
        assertEquals("", saved.getTitle());
    }
}
