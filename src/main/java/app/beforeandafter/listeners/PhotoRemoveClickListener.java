/*
 * Click handler that forwards its fixed slot index to the album listener's onSideChecked. In
 * StartAlbumCallback and EndAlbumCallback, that call opens the delete-photo dialog for the slot.
 */
package app.beforeandafter.listeners;

import android.view.View;

import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BAAPhotoAlbumVH;

public final class PhotoRemoveClickListener implements View.OnClickListener {
    public final BAAPhotoAlbumVH.PhotoAlbumListener albumCallback;
    public final int position;

    public PhotoRemoveClickListener(
            final BAAPhotoAlbumVH.PhotoAlbumListener albumCallback,
            final int position
    ) {
        this.albumCallback = albumCallback;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        albumCallback.onSideChecked((position));
    }
}
