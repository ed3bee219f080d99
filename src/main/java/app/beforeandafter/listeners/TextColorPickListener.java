/*
 * Takes the color picked in the dialog, stores it on the activity and paints every listed text
 * view of the photo card in it.
 */
package app.beforeandafter.listeners;

import android.content.DialogInterface;
import android.widget.TextView;

import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BAAPhotoCardVH;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

/**
 * Applies the color chosen in the text color picker to every text of the photo card.
 */
public final class TextColorPickListener implements ColorPickerClickListener {
    public final BeforeAndAfterActivity activity;

    public TextColorPickListener(final BeforeAndAfterActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int color, final Integer[] colors) {
        // The color is kept on the activity as well as applied to the views now.
        activity.textColor = color;
        final BAAPhotoCardVH card = activity.photoCardVh;
        // Only the views listed here change color, both the center and bottom labels of each
        // picture plus the user text, made-by label and weight difference. A text view added to
        // the card must be added here too, or it keeps its old color.
        for (TextView textView : new TextView[]{card.userTextOnPic, card.madeByTv, card.picWeightDiffTv,
                card.pic1CenterWeightTv, card.pic1CenterBmiTv, card.pic1CenterDateTv, card.pic1CenterFatTv,
                card.pic2CenterWeightTv, card.pic2CenterBmiTv, card.pic2CenterDateTv, card.pic2CenterFatTv,
                card.pic1BottomWeightTv, card.pic1BottomBmiTv, card.pic1BottomDateTv, card.pic1BottomFatTv,
                card.pic2BottomWeightTv, card.pic2BottomBmiTv, card.pic2BottomDateTv, card.pic2BottomFatTv}) {
            textView.setTextColor(color);
        }
    }
}
