/*
 * A stored profile, one row of the GameProfile table. It is also passed between MainActivity and
 * SettingsActivity as a Serializable extra.
 */
package com.elbenix.gfxnolag.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A saved graphics profile: the game it targets and the chosen value of each item.
 */
@Entity
public class GameProfile implements Serializable {

    @PrimaryKey
    private long id;
    /**
     * Stays "" when no game is chosen. EditorTest's placeholder case saves "" here and in title.
     */
    private String appPackage = "";
    /**
     * Stored in the single items text column. EditorTest shows that item n appears as editor row n
     * + 1.
     */
    private ArrayList<GameItem> items;
    /**
     * Shown as the row title. EditorTest expects it to hold the chosen game's label.
     */
    private String title;
    private String game_version;
    private String pro;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public ArrayList<GameItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<GameItem> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGame_version() {
        return game_version;
    }

    public void setGame_version(String game_version) {
        this.game_version = game_version;
    }

    public String getPro() {
        return pro;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }
}
