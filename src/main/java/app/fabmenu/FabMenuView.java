package app.fabmenu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.valvino.survey.R;

import f.l.a.c.g_2;
import f.l.a.c.j_2;
import f.l.a.f_2;
import f.l.a.m_2;
import f.l.a.o.d_2;

/**
 * Boom menu of five circular social buttons; the piece and button layouts are both the five-item
 * variant, so the button count must stay at five.
 */
public class FabMenuView extends f_2 {

    public FabMenuListener listener;


    public FabMenuView(Context context) {
        super(context);

        // Zero-size layout params keep this view from taking room in a LinearLayout parent.
        setLayoutParams(new LinearLayout.LayoutParams(0, 0));

        setButtonEnum(m_2.SimpleCircle);
        setPiecePlaceEnum(d_2.DOT_5_1);
        setButtonPlaceEnum(g_2.SC_5_1);

        // One margin value is used for all four sides of each button's padding.
        final int margins = (int) getResources().getDimension(R.dimen.margin2x);

        TypedValue color1typedValue = new TypedValue();
        Resources.Theme theme = getContext().getTheme();
        // The true flag resolves references, so data holds the final colour value of the theme
        // attribute.
        theme.resolveAttribute(com.valvino.bodydiary.R.attr.fab_bg_color, color1typedValue, true);
        int color1 = color1typedValue.data;

        TypedValue color2typedValue = new TypedValue();
        theme.resolveAttribute(com.valvino.bodydiary.R.attr.cta_solid_bg_color_pressed, color2typedValue, true);
        int color2 = color2typedValue.data;

        j_2.b_2 youtube = new j_2.b_2();
        // This Rect is shared by all five builders, so a change to it affects every button.
        Rect padding = new Rect(margins, margins, margins, margins);
        youtube.d(padding);
        youtube.e(color1);
        youtube.c(color2);
        youtube.f(com.valvino.bodydiary.R.drawable.youtube_white);
        // Each builder is added and u() is called straight after, so adding a button without the
        // u() call breaks that pairing.
        M0.add(youtube);
        u();

        j_2.b_2 facebook = new j_2.b_2();
        facebook.d(padding);
        facebook.e(color1);
        facebook.c(color2);
        facebook.f(com.valvino.bodydiary.R.drawable.facebook_white);
        M0.add(facebook);
        u();

        j_2.b_2 twitter = new j_2.b_2();
        twitter.d(padding);
        twitter.e(color1);
        twitter.c(color2);
        twitter.f(2131231545);
        M0.add(twitter);
        u();

        j_2.b_2 instagram = new j_2.b_2();
        instagram.d(padding);
        instagram.e(color1);
        instagram.c(color2);
        instagram.f(com.valvino.bodydiary.R.drawable.instagram_white_2);
        M0.add(instagram);
        u();

        j_2.b_2 linkedin = new j_2.b_2();
        linkedin.d(padding);
        linkedin.e(color1);
        linkedin.c(color2);
        linkedin.f(com.valvino.bodydiary.R.drawable.linkedin_white);
        M0.add(linkedin);
        u();

        setOnBoomListener(new FabMenuBoomListener(this));
    }

    public void setListener(FabMenuListener listener) {
        this.listener = listener;
    }

    /**
     * One callback per button position, from first to fifth.
     */
    public interface FabMenuListener {
        void onPrimaryClick();

        void onSecondaryClick();

        void onTertiaryClick();

        void onQuaternaryClick();

        void onQuinaryClick();
    }
}
