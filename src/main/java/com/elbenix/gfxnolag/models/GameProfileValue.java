package com.elbenix.gfxnolag.models;

import java.io.Serializable;

/**
 * A settings file line: name is written for the lite game, role for every other.
 */
public class GameProfileValue implements Serializable {

    private String name;
    private String role;

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }
}
