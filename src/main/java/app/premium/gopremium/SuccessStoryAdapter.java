/*
 * Fills a RecyclerView with success stories. Each row shows a username string and a review string,
 * both taken from two parallel resource-id arrays at the same index. The row count comes from
 * usernameIds alone, so reviewIds must be at least as long. Otherwise binding a later row throws
 * ArrayIndexOutOfBoundsException.
 */
package app.premium.gopremium;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.premium.gopremium.SuccessStoryVH;

public class SuccessStoryAdapter extends RecyclerView.Adapter {
    /**
     * Six entries. Entry i pairs with reviewIds[i]. Reordering one array without the other
     * mismatches names and reviews.
     */
    public int[] usernameIds = {
        R.string.success_story_username_1, R.string.success_story_username_2,
        R.string.success_story_username_3, R.string.success_story_username_4,
        R.string.success_story_username_5, R.string.success_story_username_6,
    };
    public int[] reviewIds = {
        R.string.success_story_review_1, R.string.success_story_review_2,
        R.string.success_story_review_3, R.string.success_story_review_4,
        R.string.success_story_review_5, R.string.success_story_review_6,
    };


    @Override
    public int getItemCount() {
        return usernameIds.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder0, int position) {
        SuccessStoryVH holder = (SuccessStoryVH) holder0;
        int usernameId = this.usernameIds[position];
        int reviewId = this.reviewIds[position];
        holder.usernameTv.setText(usernameId);
        holder.reviewTv.setText(reviewId);
    }


    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single row layout, so the view type is never checked.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.success_story, parent, false);
        return new SuccessStoryVH(itemView);
    }

}
