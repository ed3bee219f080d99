/*
 * Assigns the card's view fields from a source view by id: the main view, the title, twelve item
 * views, the made-with text, the footer view and the brand footer. Each lookup throws with the
 * field's description when the id is missing, and the two TextView fields and logo are also
 * type-checked. It fills views only; itemRows and titleText are set solely by TrackerCardVH's
 * constructor.
 */
package com.valvino.bodydiary.view.tabs.tools.weighttracker.card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvino.bodydiary.R;

import butterknife.internal.Utils;

public class TrackerCardVH_ViewBinding implements Unbinder {

    @SuppressWarnings("ConstantConditions")
    public TrackerCardVH_ViewBinding(final TrackerCardVH target, View source) {

        // The main view, the footer view and all item views are bound as plain View with no type
        // check.
        target.trackerMainView = Utils.findRequiredView(source, R.id.tracker_main_view, "field 'trackerMainView'");


        target.trackerTitleTv = Utils.castView(
                Utils.findRequiredView(source, R.id.tracker_title_tv, "field 'trackerTitleTv'"),
                R.id.tracker_title_tv,
                "field 'trackerTitleTv'",
                TextView.class);

        target.item1 = Utils.findRequiredView(source, R.id.item_1, "field 'item1'");
        target.item2 = Utils.findRequiredView(source, R.id.item_2, "field 'item2'");
        target.item3 = Utils.findRequiredView(source, R.id.item_3, "field 'item3'");
        target.item4 = Utils.findRequiredView(source, R.id.item_4, "field 'item4'");
        target.item5 = Utils.findRequiredView(source, R.id.item_5, "field 'item5'");
        target.item6 = Utils.findRequiredView(source, R.id.item_6, "field 'item6'");
        target.item7 = Utils.findRequiredView(source, R.id.item_7, "field 'item7'");
        target.item8 = Utils.findRequiredView(source, R.id.item_8, "field 'item8'");
        target.item9 = Utils.findRequiredView(source, R.id.item_9, "field 'item9'");
        target.item10 = Utils.findRequiredView(source, R.id.item_10, "field 'item10'");
        target.item11 = Utils.findRequiredView(source, R.id.item_11, "field 'item11'");
        target.item12 = Utils.findRequiredView(source, R.id.item_12, "field 'item12'");

        target.madeWithTv = Utils.castView(
                Utils.findRequiredView(source, R.id.made_with_tv, "field 'madeWithTv'"),
                R.id.made_with_tv,
                "field 'madeWithTv'",
                TextView.class);
        target.trackerWithFooterView = Utils.findRequiredView(source, R.id.tracker_with_footer_view, "field 'trackerWithFooterView'");
        target.logo = Utils.castView(
                Utils.findRequiredView(source, R.id.brand_footer, "field 'logo'"),
                R.id.brand_footer,
                "field 'logo'",
                ViewGroup.class);
    }

    /**
     * Releases nothing; the target's fields keep their views after this call.
     */
    @Override
    public void unbind() {

    }
}
