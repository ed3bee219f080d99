/*
 * A boom menu view with five simple circle buttons, laid out with the five-dot piece and
 * five-button placement presets. Every button gets the same padding and the same normal and
 * pressed colors taken from theme attributes; only the icon drawable differs. Clicks travel
 * through FabMenuBoomListener, which maps a button's position to one of the five FabMenuListener
 * methods.
 */
package app.fabmenu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.valvino.survey.R;

import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomButtons.SimpleCircleButton;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.ButtonEnum;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

public class FabMenuView extends BoomMenuButton {

    public FabMenuListener listener;


    public FabMenuView(Context context) {
        super(context);

        setLayoutParams(new LinearLayout.LayoutParams(0, 0));

        setButtonEnum(ButtonEnum.SimpleCircle);
        setPiecePlaceEnum(PiecePlaceEnum.DOT_5_1);
        setButtonPlaceEnum(ButtonPlaceEnum.SC_5_1);

        // getDimension returns pixels as a float, and the cast drops the fraction, so 16.5 px
        // becomes 16.
        final int margins = (int) getResources().getDimension(R.dimen.margin2x);

        TypedValue color1typedValue = new TypedValue();
        Resources.Theme theme = getContext().getTheme();
        // resolveAttribute with resolveRefs true follows references, and data then holds the
        // resolved value used as each button's normal color.
        theme.resolveAttribute(com.valvino.bodydiary.R.attr.fab_bg_color, color1typedValue, true);
        int color1 = color1typedValue.data;

        TypedValue color2typedValue = new TypedValue();
        theme.resolveAttribute(com.valvino.bodydiary.R.attr.cta_solid_bg_color_pressed, color2typedValue, true);
        int color2 = color2typedValue.data;

        SimpleCircleButton.Builder youtube = new SimpleCircleButton.Builder();
        // One Rect with the margin on all four sides is shared by every builder.
        Rect padding = new Rect(margins, margins, margins, margins);
        youtube.imagePadding(padding);
        youtube.normalColor(color1);
        youtube.highlightedColor(color2);
        youtube.normalImageRes(com.valvino.bodydiary.R.drawable.youtube_white);
        // Builders are added in order, so this first one is index 0 and calls onPrimaryClick; the
        // next four map to secondary through quinary.
        addBuilder(youtube);

        SimpleCircleButton.Builder facebook = new SimpleCircleButton.Builder();
        facebook.imagePadding(padding);
        facebook.normalColor(color1);
        facebook.highlightedColor(color2);
        facebook.normalImageRes(com.valvino.bodydiary.R.drawable.facebook_white);
        addBuilder(facebook);

        SimpleCircleButton.Builder twitter = new SimpleCircleButton.Builder();
        twitter.imagePadding(padding);
        twitter.normalColor(color1);
        twitter.highlightedColor(color2);
        twitter.normalImageRes(com.valvino.bodydiary.R.drawable.twitter_white);
        addBuilder(twitter);

        SimpleCircleButton.Builder instagram = new SimpleCircleButton.Builder();
        instagram.imagePadding(padding);
        instagram.normalColor(color1);
        instagram.highlightedColor(color2);
        instagram.normalImageRes(com.valvino.bodydiary.R.drawable.instagram_white_2);
        addBuilder(instagram);

        SimpleCircleButton.Builder linkedin = new SimpleCircleButton.Builder();
        linkedin.imagePadding(padding);
        linkedin.normalColor(color1);
        linkedin.highlightedColor(color2);
        linkedin.normalImageRes(com.valvino.bodydiary.R.drawable.linkedin_white);
        addBuilder(linkedin);

        // The boom listener keeps this view and reads listener at click time.
        setOnBoomListener(new FabMenuBoomListener(this));
    }

    public void setListener(FabMenuListener listener) {
        this.listener = listener;
    }

    /**
     * One method per button position, primary being the first builder added.
     */
    public interface FabMenuListener {
        void onPrimaryClick();

        void onSecondaryClick();

        void onTertiaryClick();

        void onQuaternaryClick();

        void onQuinaryClick();
    }
}
