/*
 * Builds the whole credits list in one fixed order. Library entries come from Data constants
 * turned into items by toCreditItem. Icon entries are built in place as FlaticonAuthorCredit or
 * AuthorUrlCredit, each with a drawable resource. Each group is a HEADER_ constant followed by its
 * members, so the position of an add call is the position of that entry in the result. A second
 * staging list is filled in the middle and appended in one step, which places its entries between
 * the Facebook group and HEADER_OTHER. Each call builds new lists and keeps no state between
 * calls.
 */
package credits;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.credit.common.Data;

import credits.model.AuthorUrlCredit;
import credits.model.CreditItem;
import credits.model.FlaticonAuthorCredit;
import app.credits.data.CreditProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no fields; getList does all the work, so any instance can serve as the CreditProvider.
 */
public class CreditList implements CreditProvider {

    /**
     * Returns entries exactly in the order of the add calls below; nothing sorts, filters or
     * deduplicates them.
     */
    @Override
    public List<CreditItem> getList() {

        // The result list; the staged external entries and every icon entry also end up here.
        List<CreditItem> list = new ArrayList<>();

        // Android
        list.add(Data.HEADER_ANDROID.toCreditItem());
        // Each Data constant yields its item through toCreditItem, and the HEADER_ constant added
        // just before it marks where the group starts in list order.
        list.add(Data.APP_COMPAT.toCreditItem());
        list.add(Data.APP_COMPAT_DESIGN.toCreditItem());
        list.add(Data.CONSTRAINT_LAYOUT.toCreditItem());
        list.add(Data.ARCH_COMPONENTS.toCreditItem());

        // A new group starts right after the previous one's last item; the header item itself is
        // the only separator between groups.
        list.add(Data.HEADER_JAKE_WHARTON.toCreditItem());
        list.add(Data.BUTTER_KNIFE.toCreditItem());

        // Google
        list.add(Data.HEADER_GOOGLE.toCreditItem());
        list.add(Data.GSON.toCreditItem());
        list.add(Data.FIREBASE.toCreditItem());
        list.add(Data.CONSENT.toCreditItem());
        list.add(Data.EXO_PLAYER.toCreditItem());

        // Novada
        list.add(Data.HEADER_NOVADA.toCreditItem());
        list.add(Data.MERLIN.toCreditItem());

        // Apache
        list.add(Data.HEADER_APACHE.toCreditItem());
        list.add(Data.APACHE_POI.toCreditItem());

        // Square
        list.add(Data.HEADER_SQUARE.toCreditItem());
        list.add(Data.RETROFIT.toCreditItem());
        list.add(Data.OKHTTP.toCreditItem());
        list.add(Data.PICASSO.toCreditItem());

        // Facebook
        list.add(Data.HEADER_FACEBOOK.toCreditItem());
        list.add(Data.FACEBOOK.toCreditItem());

        // Staging list for 11 entries in five header-led groups; it reaches the result only
        // through the single addAll further down, which keeps these entries in the order they are
        // added here.
        List<CreditItem> externalList = new ArrayList<>();

        externalList.add(Data.HEADER_AFOLLESTAD.toCreditItem());
        externalList.add(Data.MATERIAL_CAMERA.toCreditItem());
        externalList.add(Data.EASY_VIDEO_PLAYER.toCreditItem());

        externalList.add(Data.HEADER_JAKOB_GRABNER.toCreditItem());
        externalList.add(Data.CIRCLE_PROGRESS_VIEW.toCreditItem());

        externalList.add(Data.HEADER_CHRIS_BANES.toCreditItem());
        externalList.add(Data.PHOTO_VIEW.toCreditItem());

        // Bump Technologies
        externalList.add(Data.HEADER_BUMP_TECHNOLOGIES.toCreditItem());
        externalList.add(Data.GLIDE.toCreditItem());

        // Aige Studio
        externalList.add(Data.HEADER_AIGE_STUDIO.toCreditItem());
        // Anything meant for externalList has to be added above the addAll that follows; an entry
        // added to it after that call would never reach list.
        externalList.add(Data.WHEEL_PICKER.toCreditItem());

        // add external dependencies
        list.addAll(externalList);

        // Independent
        list.add(Data.HEADER_OTHER.toCreditItem());
        // The remaining library entries go straight into list after the appended block, and
        // HEADER_OTHER is the last library header before the icon section.
        list.add(Data.EASY_PREF.toCreditItem());
        list.add(Data.MPANDROIDCHART.toCreditItem());
        list.add(Data.STICKY_SWITCH.toCreditItem());
        list.add(Data.SPOTLIGHT.toCreditItem());
        list.add(Data.EVENT_BUS.toCreditItem());
        list.add(Data.TOOLTIP.toCreditItem());
        list.add(Data.SMILEY_RATING.toCreditItem());
        list.add(Data.COLOR_PICKER.toCreditItem());
        list.add(Data.SPINKKIT.toCreditItem());
        list.add(Data.CHECK_VIEW.toCreditItem());
        list.add(Data.WELCOME_ANDAROID.toCreditItem());
        list.add(Data.ROUNDED_IMAGE_VIEW.toCreditItem());
        list.add(Data.SEGMENTED_BAR_VIEW.toCreditItem());
        list.add(Data.GRADLE_TRIPLET_PLAY_PUBLISHER.toCreditItem());
        list.add(Data.MATERIALISH_PROGRESS.toCreditItem());
        list.add(Data.OSSY.toCreditItem());

        // Icons
        list.add(Data.HEADER_ICONS.toCreditItem());

        // From here on items are built in place rather than taken from Data: the first argument is
        // the display name shown in the label, the second is the nickname that becomes the last
        // segment of the author page URL, and the third is the drawable shown for the entry; the
        // note is always empty.
        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.ad_5));

        // The same author repeats once per icon; every repeat is a separate item with its own
        // drawable, and nothing merges repeated authors.
        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.ad_16));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.ad_2));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.ad_3));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.body));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.boy));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.book));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.calorie));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.chat));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.crown));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.exp_album));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.exp_avatar1));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.exp_avatar2));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.exp_calendar));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.rising));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.exp_diary));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.exp_ruler));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.scale));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.ic_pushpin_white));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.no_ads));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.obstacle));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.signage));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.speaker));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.exp_photos));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.workspace));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.trophy));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.coffee_cup));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.money_colored));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.sun));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.ic_zoom_in_arrows_white));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.ic_options_full));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.xls_file));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.question));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.people));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.jackpot));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.rocket_colored));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.growth));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.loss));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.weight));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.video_marketing));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.smiling_folder));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.zip));

        // Tab icons
        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.tab_home));

        // The tab icon entries have no header item of their own, so in the result they differ from
        // the entries before them only by their drawable.
        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.pen));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.tab_tools));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.tab_diary));

        list.add(new FlaticonAuthorCredit("Freepik", "freepik", R.drawable.question_mark));

        // Dinosoftlabs
        list.add(new FlaticonAuthorCredit("Dinosoftlabs", "dinosoftlabs", R.drawable.ad_1));

        // The author groups from here on are separated only by source comments, not by header
        // items, so the result shows them as one run under HEADER_ICONS.
        list.add(new FlaticonAuthorCredit("Dinosoftlabs", "dinosoftlabs", R.drawable.ad_4));

        list.add(new FlaticonAuthorCredit("Dinosoftlabs", "dinosoftlabs", R.drawable.ad_7));

        list.add(new FlaticonAuthorCredit("Dinosoftlabs", "dinosoftlabs", R.drawable.backup));

        // Icongeek26
        list.add(new FlaticonAuthorCredit("Icongeek26", "icongeek26", R.drawable.ad_6));

        list.add(new FlaticonAuthorCredit("Icongeek26", "icongeek26", R.drawable.ad_9));

        list.add(new FlaticonAuthorCredit("Icongeek26", "icongeek26", R.drawable.ad_10));

        list.add(new FlaticonAuthorCredit("Icongeek26", "icongeek26", R.drawable.ad_15));

        // Those Icons
        list.add(new FlaticonAuthorCredit("Those Icons", "those-icons", R.drawable.ad_11));

        // Display name and nickname can differ, here by a space versus a hyphen; only the nickname
        // goes into the URL, so it must match the author page path exactly.
        list.add(new FlaticonAuthorCredit("Those Icons", "those-icons", R.drawable.ic_zoom_out_arrows_white));

        list.add(new FlaticonAuthorCredit("artist4821", "artist4821", R.drawable.ad_12));

        list.add(new FlaticonAuthorCredit("artist4821", "artist4821", R.drawable.ad_8));

        // good-ware
        list.add(new FlaticonAuthorCredit("Good Ware", "good-ware", R.drawable.ad_13));

        list.add(new FlaticonAuthorCredit("Good Ware", "good-ware", R.drawable.ad_14));

        list.add(new FlaticonAuthorCredit("Good Ware", "good-ware", R.drawable.ideal_weight_white));

        list.add(new FlaticonAuthorCredit("artist3307", "artist3307", R.drawable.tool_before_and_after));

        // fjstudio
        list.add(new FlaticonAuthorCredit("fjstudio", "fjstudio", R.drawable.tab_chart));

        // Here the two arguments differ only in the capital letter: the label keeps it, while the
        // URL segment is lower case.
        list.add(new FlaticonAuthorCredit("Artist7712", "artist7712", R.drawable.height_man));

        list.add(new FlaticonAuthorCredit("Artist6604", "artist6604", R.drawable.ic_list_full));

        list.add(new FlaticonAuthorCredit("Artist6604", "artist6604", R.drawable.ic_list_emtpy));

        // Vectors Market
        list.add(new FlaticonAuthorCredit("Vectors Market", "vectors-market", R.drawable.piggy_bank));

        // Flat Icons
        list.add(new FlaticonAuthorCredit("Flat Icons", "flat-icons", R.drawable.review));

        // AuthorUrlCredit takes a complete URL instead of a nickname, so this entry links to a
        // single icon page rather than an author page, and that URL is also placed inside the
        // label between the author and the closing text.
        list.add(new AuthorUrlCredit("Artist2245", "https://www.flaticon.com/free-icon/line-chart_760714", R.drawable.ic_chart_line_full));

        list.add(new FlaticonAuthorCredit("Alex Sample", "alex-sample", R.drawable.xlsx_dialog_which_unit));

        // Smashicons
        list.add(new AuthorUrlCredit("Smashicons", "https://www.flaticon.com/authors/smashicons", R.drawable.video));

        // These entries pass a full author page URL to AuthorUrlCredit instead of a nickname, so
        // unlike FlaticonAuthorCredit entries their label also contains the URL.
        list.add(new AuthorUrlCredit("Smashicons", "https://www.flaticon.com/authors/smashicons", R.drawable.birth));

        list.add(new AuthorUrlCredit("Smashicons", "https://www.flaticon.com/authors/smashicons", R.drawable.racing_flag));

        // The final item in the list; a new icon credit should go above the return to appear at
        // the end.
        list.add(new FlaticonAuthorCredit("artist5930", "artist5930", R.drawable.start_line));

        // Returns the ArrayList itself rather than a copy; a caller's changes can't affect later
        // calls, because each call builds a new one.
        return list;
    }
}
