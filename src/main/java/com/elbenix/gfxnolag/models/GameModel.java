/*
 * Holds one installed game as MainActivity.getInstalledGames reads it from the package manager. It
 * is Serializable so that a list of them can travel to SettingsActivity in an intent extra.
 */
package com.elbenix.gfxnolag.models;

import java.io.Serializable;

/**
 * An installed game: its label, version name and package.
 */
public class GameModel implements Serializable {

    private String title;
    /**
     * The package's versionName, which the package manager may leave null.
     */
    private String version;
    private String appPackage;

    public GameModel(String title, String version, String appPackage) {
        this.title = title;
        this.version = version;
        this.appPackage = appPackage;
    }

    public String getTitle() {
        return title;
    }

    public String getVersion() {
        return version;
    }

    public String getAppPackage() {
        return appPackage;
    }
}
