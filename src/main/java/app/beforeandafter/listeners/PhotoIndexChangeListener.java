/*
 * Toggle-group selection listener that records the chosen photo index on the album view and then
 * notifies the album listener. StartAlbumCallback and EndAlbumCallback respond by binding that
 * slot into the photo card.
 */
package app.beforeandafter.listeners;

import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BAAPhotoAlbumVH;

import app.ui.widget.group.ToggleGroupHelper;

public final class PhotoIndexChangeListener implements ToggleGroupHelper.SelectionListener {

    public final BAAPhotoAlbumVH albumView;
    public final BAAPhotoAlbumVH.PhotoAlbumListener listener;

    public PhotoIndexChangeListener(
            final BAAPhotoAlbumVH albumView,
            final BAAPhotoAlbumVH.PhotoAlbumListener listener
    ) {
        this.albumView = albumView;
        this.listener = listener;
    }

    @Override
    public final void onSelected(final Object selectedObject) {
        final int index = (Integer) selectedObject;
        // selectedIndex is updated before the callback, and it is updated even when no listener is
        // set.
        albumView.selectedIndex = index;
        if (listener != null) {
            listener.onAddPhoto2(index);
        }
    }
}
