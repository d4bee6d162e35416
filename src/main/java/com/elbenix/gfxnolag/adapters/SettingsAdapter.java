/*
 * Shows a game profile as a list of rows, each with a title, a description and a drop-down. Row 0
 * picks an installed game from apps and writes its version, title and package into the shared
 * profile. Every later row shows one GameItem of the profile and stores the chosen index back into
 * that item. The selectedGame field carries the game choice between binds, and when a profile
 * already names a package it is set from that package so an existing profile opens with its game
 * chosen.
 */
package com.elbenix.gfxnolag.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbenix.gfxnolag.R;
import com.elbenix.gfxnolag.models.GameItem;
import com.elbenix.gfxnolag.models.GameModel;
import com.elbenix.gfxnolag.models.GameProfile;

import java.util.ArrayList;

public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.ViewHolder>{

    private Context context;
    private GameProfile profile;
    /**
     * Index into the game spinner: 0 is the "Select Game" placeholder and i + 1 stands for
     * apps.get(i).
     */
    private int selectedGame = 0;

    private ArrayList<GameModel> apps;

    public SettingsAdapter(Context context, GameProfile profile, ArrayList<GameModel> apps){
        this.context = context;
        this.profile = profile;
        this.apps = apps;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_value, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The header row is chosen by the holder's adapter position, not the position argument.
        if(holder.getAdapterPosition() == 0){
            holder.title.setText("Select Game");
            holder.description.setText("Select the version of the game");

            ArrayList<String> values = new ArrayList<>();
            values.add("Select Game");
            for(int i = 0; i < apps.size(); i++){
                values.add(apps.get(i).getTitle());
            }

            // With exactly one app, index 1 (that app) becomes the default choice.
            if(apps.size() == 1) selectedGame = 1;

            // A profile that already names a package overrides the default; if no app matches it,
            // selectedGame keeps its previous value.
            if(!profile.getAppPackage().isEmpty()){
                setGameForEdit(profile.getAppPackage());
            }

            if(values.size() == 0){
                values.add("");
            }
            holder.spinner.setAdapter(new ArrayAdapter<>(context, R.layout.spinner_item, values));
            holder.spinner.setSelection(selectedGame);
            holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 clears the profile's game fields, and position p maps to
                    // apps.get(p - 1), so p = 2 picks the second app.
                    selectedGame = position;
                    if(position == 0){
                        profile.setGame_version("");
                        profile.setTitle("");
                        profile.setAppPackage("");
                    }
                    else{
                        profile.setGame_version(apps.get(position - 1).getVersion());
                        profile.setTitle(apps.get(position - 1).getTitle());
                        profile.setAppPackage(apps.get(position - 1).getAppPackage());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // With a single app the profile's game fields are filled straight from apps.get(0),
            // without relying on the listener.
            if(apps.size() == 1){
                holder.spinner.setSelection(1);
                profile.setGame_version(apps.get(0).getVersion());
                profile.setTitle(apps.get(0).getTitle());
                profile.setAppPackage(apps.get(0).getAppPackage());
            }
        }
        else{
            // Row n shows profile item n - 1 because row 0 is the game chooser, so position 3
            // shows item 2.
            GameItem item = profile.getItems().get(position - 1);
            holder.title.setText(item.getTitle());
            holder.description.setText(item.getDescription());

            holder.spinner.setAdapter(new ArrayAdapter<>(context, R.layout.spinner_item, item.getValues()));
            // item.getSelect() has to be a valid index into item.getValues().
            holder.spinner.setSelection(item.getSelect());
            holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The choice is written into the GameItem itself, so the profile object holds
                    // it without any other save step here.
                    item.setSelect(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * The loop does not stop at the first match, so if several apps share the package the last one
     * wins.
     */
    private void setGameForEdit(String pack){
        for(int i = 0; i < apps.size(); i++){
            if(apps.get(i).getAppPackage().equals(pack)){
                selectedGame = i + 1;
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the game chooser sits above the profile's items.
        return profile.getItems().size() + 1;
    }

    /**
     * ButterKnife fills the three annotated fields from the row layout when the constructor runs.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_title)
        TextView title;
        @BindView(R.id.item_description)
        TextView description;
        @BindView(R.id.item_spinner)
        Spinner spinner;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
