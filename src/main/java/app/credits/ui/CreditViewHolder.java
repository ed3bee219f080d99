/*
 * Holds the views of one credit row, looked up once by id when the row is created. Each rebind
 * then only sets their content.
 */
package app.credits.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvino.bodydiary.R;

public class CreditViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    public TextView nameView;
    public TextView licenceView;
    public ImageView iconView;

    public CreditViewHolder(final View itemView, int offWhiteColor, int whiteColor) {
        super(itemView);
        this.itemView = itemView;
        // findViewById returns null if the row layout lacks one of these ids, which would fail
        // later during binding.
        nameView = (TextView) itemView.findViewById(R.id.credit_name_tv);
        licenceView = (TextView) itemView.findViewById(R.id.credit_licence_tv);
        iconView = (ImageView) itemView.findViewById(R.id.credit_iv);
    }
}
