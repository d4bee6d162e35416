/*
 * Callback handed the GameProfile of an item that was clicked or edited.
 */
package com.elbenix.gfxnolag.interfaces;

import com.elbenix.gfxnolag.models.GameProfile;

public interface OnGameItemClick {

    void onClick(GameProfile gameProfile);

    void onEdit(GameProfile gameProfile);

}
