/*
 * Converts the list fields Room stores to and from JSON text with Gson. There are three pairs:
 * GameItem lists, string lists and nested lists of GameProfileValue. Each reader builds a
 * TypeToken so Gson rebuilds the generic element types.
 */
package com.elbenix.gfxnolag.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elbenix.gfxnolag.models.GameItem;
import com.elbenix.gfxnolag.models.GameProfileValue;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GameItemConverter {

    @TypeConverter
    public String fromItems(ArrayList<GameItem> items){
        return new Gson().toJson(items);
    }

    @TypeConverter
    public ArrayList<GameItem> toItems(String string){
        // The anonymous TypeToken subclass keeps ArrayList<GameItem> available at runtime. Without
        // it, Gson would fill the list with generic maps instead of GameItem objects.
        Type type = new TypeToken<ArrayList<GameItem>>(){}.getType();
        return new Gson().fromJson(string, type);
    }

    @TypeConverter
    public String fromChanges(ArrayList<String> changes){
        return new Gson().toJson(changes);
    }

    @TypeConverter
    public ArrayList<String> toChanges(String string){
        // The same TypeToken approach, here for a plain list of strings.
        Type type = new TypeToken<ArrayList<String>>(){}.getType();
        return new Gson().fromJson(string, type);
    }

    @TypeConverter
    public String fromDetails(ArrayList<ArrayList<GameProfileValue>> details){
        return new Gson().toJson(details);
    }

    @TypeConverter
    public ArrayList<ArrayList<GameProfileValue>> toDetails(String string){
        // The nested TypeToken keeps both list levels, so each inner element comes back as
        // GameProfileValue.
        Type type = new TypeToken<ArrayList<ArrayList<GameProfileValue>>>(){}.getType();
        return new Gson().fromJson(string, type);
    }

}
