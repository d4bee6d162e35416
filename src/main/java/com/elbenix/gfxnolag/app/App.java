/*
 * Keeps a process-wide reference to the application and builds the Room database, named
 * "database", once in onCreate. getInstance and getDatabase return null until onCreate has run.
 */
package com.elbenix.gfxnolag.app;

import android.app.Application;

import androidx.room.Room;

import com.elbenix.gfxnolag.database.AppDatabase;

public class App extends Application {

    private static App mInstance;
    private AppDatabase mDatabase;

    @Override
    public void onCreate() {
        super.onCreate();

        mInstance = this;

        mDatabase = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "database").build();
    }

    public static synchronized App getInstance(){
        return mInstance;
    }

    public AppDatabase getDatabase(){
        return mDatabase;
    }
}
