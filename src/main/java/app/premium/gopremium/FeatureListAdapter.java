/*
 * Feeds a RecyclerView with one header row followed by one row per Feature constant, in
 * declaration order. Position 0 uses view type 0 and the header layout, and each later position p
 * shows features[p - 1]. Binding sets the row's feature, its title text and a lock or check icon.
 * Every holder receives the same premiumHost, which a row can later use to show feature details.
 */
package app.premium.gopremium;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.premium.gopremium.Feature;
import com.valvino.bodydiary.view.premium.gopremium.FeatureVH;

public class FeatureListAdapter extends RecyclerView.Adapter {
    @NonNull
    public final Feature[] features;
    @Nullable
    public PremiumHost premiumHost;

    // one extra row for the header at position 0
    @Override
    public int getItemCount() {
        // For example, with 5 features the list has 6 rows, positions 0 to 5.
        return this.features.length + 1;
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder0, int position) {
        FeatureVH holder = (FeatureVH) holder0;
        // The header row at position 0 binds nothing and keeps its inflated content.
        if (position > 0) {
            Feature feature = this.features[position - 1];
            holder.feature = feature;
            // F2 and F2_2 get a prefix, the "current" or "goal" string, joined to the title by a
            // single space. Every other feature shows its title alone.
            if (feature == Feature.F2) {
                holder.tv.setText(holder.tv.getResources().getString(R.string.current) + " "
                        + holder.tv.getResources().getString(feature.getTitleResId()));
            } else if (feature == Feature.F2_2) {
                holder.tv.setText(holder.tv.getResources().getString(R.string.goal) + " "
                        + holder.tv.getResources().getString(feature.getTitleResId()));
            } else {
                holder.tv.setText(feature.getTitleResId());
            }

            // Premium features show the grey lock icon, and the rest show the green check.
            holder.basicIv.setImageResource(feature.isPremium() ? R.drawable.ic_lock_grey600_80dp : R.drawable.ic_check_green_500_24dp);
        }
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 inflates the header layout, and any other type inflates the item layout.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType == 0 ? R.layout.prm_feature_header : R.layout.prm_feature_item, parent, false);
        return new FeatureVH(itemView, this.premiumHost);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    public FeatureListAdapter(@NonNull PremiumHost premiumHost) {
        this.premiumHost = premiumHost;

        // values() returns the constants in declaration order, which fixes the row order.
        this.features = Feature.values();
    }
}
