/*
 * Checks storing profiles with their items through the DAO: insert, read back, update, delete, and
 * a batch insert that clashes on the primary key. Each DAO call runs through io, off the main
 * thread.
 */
package com.elbenix.gfxnolag;

import static com.elbenix.gfxnolag.TestSupport.io;
import static com.elbenix.gfxnolag.TestSupport.profile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteConstraintException;

import com.elbenix.gfxnolag.app.App;
import com.elbenix.gfxnolag.database.GameProfileDao;
import com.elbenix.gfxnolag.models.GameProfile;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * The app's shared database. Both tests start from an empty table, so ids 1 and 2 are free.
     */
    private final GameProfileDao dao = App.getInstance().getDatabase().getProfileDao();

    @Test
    public void keepsProfilesWithTheirItems() throws Exception {
        GameProfile profile = profile(1, TestSupport.LITE);
        // A changed select value shows that the item list, and not only the columns, survives the
        // round trip.
        profile.getItems().get(1).setSelect(1);
        io(() -> { dao.insert(profile); return null; });
        assertEquals(new Gson().toJson(profile), new Gson().toJson(io(() -> dao.getItem(1))));

        profile.setTitle("Renamed");
        io(() -> { dao.update(profile); return null; });
        assertEquals("Renamed", io(() -> dao.getAll()).get(0).getTitle());

        io(() -> { dao.delete(profile); return null; });
        assertEquals(0, io(() -> dao.getAll()).size());
    }

    @Test
    public void duplicateIdRollsBackTheBatchAndUnknownIdIsNull() throws Exception {
        io(() -> { dao.insert(profile(1, "")); return null; });
        try {
            // Id 1 already exists, so the batch fails. Profile 2 must not stay behind, which
            // proves the whole batch is rolled back.
            io(() -> { dao.insert(profile(2, ""), profile(1, "")); return null; });
            fail();
        } catch (Exception e) {
            // io wraps what the DAO threw, so the constraint error is the cause.
            assertEquals(SQLiteConstraintException.class, e.getCause().getClass());
        }
        assertEquals(1, io(() -> dao.getAll()).size());
        assertNull(io(() -> dao.getItem(2)));
    }
}
