/*
 * Fills the annotated view fields of BeforeAndAfterActivity. The constructor lets the parent
 * binding assign its own fields, then looks up each id under the source view and casts the result
 * to the field's declared type. Every @BindView field of the activity is assigned here with the
 * same id, including scrollView on R.id.content. When the activity calls ButterKnife.bind in
 * onCreate, the source is the window's decor view, so the lookups search the whole window.
 */
package com.valvino.bodydiary.view.tabs.tools.beforeandafter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.base.ToolbarActivityBase_ViewBinding;

import butterknife.internal.Utils;

// ButterKnife view binding for BeforeAndAfterActivity.

public class BeforeAndAfterActivity_ViewBinding extends ToolbarActivityBase_ViewBinding {

    /**
     * The parent constructor runs first, so its fields are set before these; none of the lookups
     * below depends on another.
     */
    public BeforeAndAfterActivity_ViewBinding(BeforeAndAfterActivity target, View source) {
        super(target, source);

        // Each castView call gets the id and a field description, which it uses in the error
        // message when the found view does not have the requested type.
        target.photoOptionRoot = Utils
            .castView(source.findViewById(R.id.before_and_after_photo_option),
                R.id.before_and_after_photo_option, "field 'photoOptionRoot'",
                LinearLayout.class);
        target.warningNoPictureBefore = Utils
            .castView(source.findViewById(R.id.warning_no_picture_before),
                R.id.warning_no_picture_before,
                "field 'warningNoPictureBefore'", TextView.class);
        target.warningNoPictureAfter = Utils
            .castView(source.findViewById(R.id.warning_no_picture_after),
                R.id.warning_no_picture_after,
                "field 'warningNoPictureAfter'", TextView.class);
        target.beforeAndAfterCard = Utils
            .castView(source.findViewById(R.id.before_and_after_card),
                R.id.before_and_after_card,
                "field 'beforeAndAfterCard'", ViewGroup.class);
        target.beforeAndAfterCalendarOption = Utils
            .castView(source.findViewById(R.id.before_and_after_calendar_option),
                R.id.before_and_after_calendar_option,
                "field 'beforeAndAfterCalendarOption'", LinearLayout.class);
        target.warningPhotosTv = Utils
            .castView(source.findViewById(R.id.warning_photos_tv),
                R.id.warning_photos_tv,
                "field 'warningPhotosTv'", TextView.class);
        target.adViewContainer = Utils
            .castView(source.findViewById(R.id.ad_view_container),
                R.id.ad_view_container,
                "field 'adViewContainer'", RelativeLayout.class);
        target.adViewSponsoredIv = Utils
            .castView(source.findViewById(R.id.ad_view_sponsored_iv),
                R.id.ad_view_sponsored_iv,
                "field 'adViewSponsoredIv'", AppCompatImageView.class);
        // The scroll view is bound from the layout's content id, not from an id named after the
        // field.
        target.scrollView = Utils.castView(source.findViewById(R.id.content),
            R.id.content,
            "field 'scrollView'", ScrollView.class);
        // This is the Toolbar that the activity wraps in ToolbarWDVH right after binding.
        target.toolbar = Utils
            .castView(source.findViewById(R.id.toolbar), R.id.toolbar,
                "field 'toolbar'", Toolbar.class);
        target.beforeAndAfterDataOption = Utils
            .castView(source.findViewById(R.id.before_and_after_data_option),
                R.id.before_and_after_data_option,
                "field 'beforeAndAfterDataOption'", ViewGroup.class);
        target.beforeAndAfterNoteOption = Utils
            .castView(source.findViewById(R.id.before_and_after_note_option),
                R.id.before_and_after_note_option,
                "field 'beforeAndAfterNoteOption'", ViewGroup.class);
        target.backIv = Utils.castView(source.findViewById(R.id.back_iv),
            R.id.back_iv,
            "field 'backIv'", ImageView.class);
        target.shareIv = Utils.castView(source.findViewById(R.id.share_iv),
            R.id.share_iv,
            "field 'shareIv'", ImageView.class);
        target.zoomIv = Utils.castView(source.findViewById(R.id.zoom_iv),
            R.id.zoom_iv,
            "field 'zoomIv'", ImageView.class);
        target.promoCard = Utils.castView(source.findViewById(R.id.promo_card),
            R.id.promo_card,
            "field 'promoCard'", ViewGroup.class);
        // refreshPromoCard sets this button's click listener only while the promo card is shown.
        target.learnMoreBtn = Utils
            .castView(source.findViewById(R.id.learn_more_btn),
                R.id.learn_more_btn,
                "field 'learnMoreBtn'", Button.class);
    }
}
