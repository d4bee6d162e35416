/*
 * Room database with one table, GameProfile, at schema version 1. GameItemConverter lets Room
 * store the profile's list fields as JSON text.
 */
package com.elbenix.gfxnolag.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.elbenix.gfxnolag.models.GameProfile;

@Database(entities = {GameProfile.class}, version = 1, exportSchema = false)
@TypeConverters({GameItemConverter.class})
public abstract class AppDatabase extends RoomDatabase {

    public abstract GameProfileDao getProfileDao();

}
