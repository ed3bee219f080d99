/*
 * Shows a list of credits in a RecyclerView. It inflates one credit_vh row per holder, fills its
 * name, licence note and icon from a CreditItem, and attaches a click listener that opens the
 * credit's link. Holders are recycled, so every bind sets each view's visibility and style in both
 * branches rather than relying on defaults.
 */
package app.credits.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valvino.bodydiary.R;

import credits.model.CreditItem;

import java.util.List;

public class CreditsAdapter extends RecyclerView.Adapter {
    public static final String TAG = "b";
    public Activity activity;
    public List<CreditItem> credits;
    public final int offWhiteColor;
    public final int whiteColor;

    public CreditsAdapter(Activity activity, List<CreditItem> credits) {
        super();
        this.activity = activity;
        this.credits = credits;
        // Both colors are resolved once here from the activity. The white one is read from a
        // different R class than the off-white one.
        offWhiteColor = ContextCompat.getColor(activity, R.color.off_white);
        whiteColor = ContextCompat.getColor(activity, com.valvino.survey.R.color.white);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.credit_vh, parent, false);

        CreditViewHolder creditViewHolder = new CreditViewHolder(view, offWhiteColor, whiteColor);
        return creditViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
        CreditViewHolder viewHolder = (CreditViewHolder) h;

        // position comes from RecyclerView and lies within 0 to getItemCount() minus 1, so get
        // stays in range while the list is unchanged.
        final CreditItem credit = credits.get(position);
        viewHolder.nameView.setText(credit.label);

        // LICENCE
        if (TextUtils.isEmpty(credit.note)) {
            // A null or empty note hides the licence line, and GONE also frees the space it took.
            viewHolder.licenceView.setVisibility(View.GONE);
        } else {
            viewHolder.licenceView.setVisibility(View.VISIBLE);
            viewHolder.licenceView.setText(credit.note);
        }

        // ICON
        if (credit.iconResId == -1) {
            // -1 marks a credit without an icon. The image itself is set further down only for
            // other values, so a recycled holder keeps its old drawable while hidden.
            viewHolder.iconView.setVisibility(View.GONE);
        } else {
            viewHolder.iconView.setVisibility(View.VISIBLE);
        }

        // NAME
        if (TextUtils.isEmpty(credit.url)) {
            // Credits without a URL are shown bold and upper case, and linked ones italic in
            // normal case. This makes rows that react to taps look different from those that do
            // not.
            viewHolder.nameView.setTypeface(null, Typeface.BOLD);
            viewHolder.nameView.setAllCaps(true);
        } else {
            viewHolder.nameView.setTypeface(null, Typeface.NORMAL);
            viewHolder.nameView.setTypeface(null, Typeface.ITALIC);
            viewHolder.nameView.setAllCaps(false);
        }

        if (credit.iconResId != -1) {
            viewHolder.iconView.setImageResource(credit.iconResId);
        }

        // A new listener on each bind ties the row to the credit now at this position, replacing
        // the one from any earlier use of the holder.
        viewHolder.itemView.setOnClickListener(new CreditClickListener(this, credit));
    }

    @Override
    public int getItemCount() {
        // credits must not be null, and its size is the row count.
        return credits.size();
    }
}
