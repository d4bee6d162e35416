package com.elbenix.gfxnolag.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One setting of a profile: its values, the selected one, and for each value the lines to write.
 */
public class GameItem implements Serializable {

    private String title;
    private String description;
    private ArrayList<String> values;
    private int select;
    private ArrayList<ArrayList<GameProfileValue>> details;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<String> getValues() {
        return values;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public ArrayList<ArrayList<GameProfileValue>> getDetails() {
        return details;
    }
}
