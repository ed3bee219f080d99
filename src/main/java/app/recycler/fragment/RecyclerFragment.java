/*
 * Abstract fragment base that, on destroy, clears its items through the subclass and detaches the
 * adapter from the subclass's RecyclerView if one exists.
 */
package app.recycler.fragment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerFragment extends Fragment {

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearItems();
        if (getRecyclerView() != null) {
            getRecyclerView().setAdapter(null);
        }
    }

    public abstract void clearItems();
    public abstract RecyclerView getRecyclerView();
}
