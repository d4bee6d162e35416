/*
 * Declares the profile table operations that Room implements: batch insert, delete and update of
 * whole entities, reading every row, and fetching one row by id, which returns null when nothing
 * matches.
 */
package com.elbenix.gfxnolag.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.elbenix.gfxnolag.models.GameProfile;

import java.util.List;

@Dao
public interface GameProfileDao {

    @Insert
    void insert(GameProfile... profiles);

    @Delete
    void delete(GameProfile... profiles);

    @Update
    void update(GameProfile... profiles);

    @Query("SELECT * FROM GameProfile")
    List<GameProfile> getAll();

    @Query("SELECT * FROM GameProfile WHERE id LIKE :id")
    GameProfile getItem(long id);

}
