/*
 * Shows one row per profile in the list it was given. Each bind sets the row's title and version.
 * It also sets two click handlers that call the listener: onClick for the row itself and onEdit
 * for its edit button.
 */
package com.elbenix.gfxnolag.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbenix.gfxnolag.R;
import com.elbenix.gfxnolag.interfaces.OnGameItemClick;
import com.elbenix.gfxnolag.models.GameProfile;

import java.util.List;

/**
 * One row per saved profile: its title and game version. Tapping the row applies the profile, its
 * edit button opens the editor.
 */
public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ViewHolder> {

    /**
     * Kept as passed in. MainActivity builds a new adapter with a new list on each reload rather
     * than changing this one.
     */
    private List<GameProfile> profiles;
    private OnGameItemClick listener;

    public ProfileAdapter(List<GameProfile> profiles, OnGameItemClick listener) {
        this.profiles = profiles;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A recycled holder is rebound here, so its handlers are replaced and always point at the
        // profile for its current position.
        GameProfile profile = profiles.get(position);
        holder.title.setText(profile.getTitle());
        holder.version.setText(profile.getGame_version());
        holder.itemView.setOnClickListener(v -> listener.onClick(profile));
        holder.edit.setOnClickListener(v -> listener.onEdit(profile));
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return profiles.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.profile_title)
        TextView title;
        @BindView(R.id.profile_version)
        TextView version;
        @BindView(R.id.profile_edit)
        Button edit;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds this holder's fields to its own row view, so each row's handlers act on that
            // row's controls.
            ButterKnife.bind(this, itemView);
        }
    }
}
