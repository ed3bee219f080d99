/*
 * Robolectric tests drive the settings screen and its colour, font, language and sentence screens
 * by clicking real views, then check what AppSettings and Prefs hold and how the next screen is
 * drawn. Most tests begin with SettingsTest.userWithAWeight, and a user counts as paid only when a
 * test puts a Purchase into the SkuCatalog singleton. Sub-screens are not started by the
 * framework: a test takes the intent the settings screen started, checks its target and builds
 * that activity itself with open, then hands any result back through receiveResult. Choices also
 * change static state (the default locale, SkuCatalog purchases, DarkModeHelper.wasPremium) and
 * the shared "test" database, so tearDown puts these back after every test.
 */
package com.valvino.bodydiary.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.view.menu.manageprofile.AppThemeOption;
import com.valvino.bodydiary.view.menu.manageprofile.DarkModePref;
import com.valvino.bodydiary.view.menu.settings.AppColorsActivity;
import com.valvino.bodydiary.view.menu.settings.FontsActivity;
import com.valvino.bodydiary.view.menu.settings.LanguagesActivity;
import com.valvino.bodydiary.view.menu.settings.SettingsActivity;
import com.valvino.bodydiary.view.menu.settings.WordsOfEncouragementActivity;
import com.valvino.bodydiary.view.premium.gopremium.GoPremiumActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import app.offers.SkuCatalog;
import app.settings.DefaultSettings;
import app.settings2.DarkModeHelper;

/** Colours, fonts, dark mode, language and the sentence list, for a user who has not paid. */
@RunWith(PhoneTestRunner.class)
public class AppearanceTest {

    private final App app = (App) RuntimeEnvironment.getApplication();

    /**
     * Captured when the test instance is built, before the test body runs, so tearDown can restore
     * whatever locale a language choice replaced.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() throws Exception {
        Locale.setDefault(locale); // a language choice sets the default locale
        // Drops the test's purchase so the next test runs as an unpaid user again.
        SkuCatalog.getInstance().purchases = null;
        // This flag is static, so if it were left true a paid state would carry into the next
        // test.
        DarkModeHelper.wasPremium = false;
        // Waits for queued background work, then drops the "test" database so the next test's
        // initApp gets a new instance.
        SettingsTest.closeDatabase();
    }

    /**
     * The main looper is paused under Robolectric, so posted work such as showing a dialog or
     * laying out a list runs only when a test calls this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Fails at once if the captured intent targets a different screen, then builds that screen
        // with the intent so its extras reach onCreate.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Scrolls first and idles so the list lays out the row; findViewHolderForAdapterPosition gives
     * null for a position that has no bound view holder yet.
     */
    private static RecyclerView.ViewHolder row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.options_rv);
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void premiumColourIsRefusedForAnUnpaidUserWhileAFreeOneIsApplied() throws Exception {
        SettingsTest.userWithAWeight(app);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.app_color_preview).performClick();
        // The for-result form keeps the request code, which receiveResult needs later to deliver
        // the colour screen's result to this same request.
        ShadowActivity.IntentForResult toColors = shadowOf(settings).getNextStartedActivityForResult();
        AppColorsActivity colors = open(toColors.intent, AppColorsActivity.class);
        View red = colors.findViewById(R.id.app_color_red);
        // A visible lock icon marks red as a premium colour for this unpaid user.
        assertEquals(View.VISIBLE, red.findViewById(R.id.lock_iv).getVisibility());

        red.performClick();
        idle();
        // Tapping a locked colour shows a dialog and leaves the colour screen open instead of
        // choosing the colour.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(colors.isFinishing());
        dialog.dismiss();

        // Teal has no lock, so the tap chooses it at once and the screen finishes with RESULT_OK.
        colors.findViewById(R.id.app_color_teal).performClick();
        assertTrue(colors.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(colors).getResultCode());
        // Robolectric does not return results between activities, so the colour screen's result
        // intent is forwarded by hand.
        shadowOf(settings).receiveResult(toColors.intent, Activity.RESULT_OK, shadowOf(colors).getResultIntent());
        assertEquals(2, AppSettings.getTheme());
        // the settings screen starts again in the new colours
        assertTrue(settings.isFinishing());
        // The restart is a new SettingsActivity started by the old one, built here from the intent
        // the old one started.
        SettingsActivity again = open(shadowOf(settings).getNextStartedActivity(), SettingsActivity.class);
        assertEquals("3", ((TextView) again.findViewById(R.id.app_color_id_tv)).getText().toString());
    }

    @Test
    public void fontsAndDarkModeStayLockedForAnUnpaidUser() throws Exception {
        SettingsTest.userWithAWeight(app);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // With no purchase, the dark mode checkbox is hidden and only its lock icon can be tapped,
        // which opens GoPremiumActivity.
        assertEquals(View.GONE, settings.findViewById(R.id.dark_mode_on_cb).getVisibility());
        settings.findViewById(R.id.dark_mode_on_lock_iv).performClick();
        assertEquals(GoPremiumActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        idle();

        settings.findViewById(R.id.font_card).performClick();
        FontsActivity fonts = open(shadowOf(settings).getNextStartedActivity(), FontsActivity.class);
        // The row at F2's ordinal is the font later shown as "Cabin".
        View cabin = row(fonts, Constants.Font.F2.ordinal()).itemView;
        assertEquals(View.VISIBLE, cabin.findViewById(R.id.list_item_lock_iv).getVisibility());
        assertEquals(View.GONE, cabin.findViewById(R.id.list_item_cb).getVisibility());
        // Tapping the locked row leaves the stored font at its default and keeps the fonts screen
        // open.
        cabin.performClick();
        assertEquals(DefaultSettings.defaultFont, AppSettings.getFont());
        assertFalse(fonts.isFinishing());
    }

    @Test
    public void payingUserTurnsDarkModeOnAndPicksAPremiumColour() throws Exception {
        SettingsTest.userWithAWeight(app);
        // the test's own purchase of the lifetime premium
        SkuCatalog.getInstance().purchases = new ArrayList<>(Collections.singletonList(
                new Purchase("{\"productId\":\"bd_lifetime_49_99\",\"purchaseToken\":\"t\"}", "")));
        // The controller is kept because turning dark mode on makes AppCompat recreate the screen;
        // the night checks below read through controller.get().
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.dark_mode_on_cb).getVisibility());

        settings.findViewById(R.id.dark_mode_on_cb).performClick();
        assertEquals(DarkModePref.ON, AppSettings.getDarkModePrefEnum());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // AppCompat recreates the screen in the night configuration: it draws dark
        idle();
        TypedValue background = new TypedValue();
        controller.get().getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
        // Expects windowBackground to resolve to a plain colour; a luminance under 0.1 means a
        // near-black background.
        assertTrue(Color.luminance(background.data) < 0.1f);
        assertTrue(controller.get().getResources().getBoolean(R.bool.is_night_mode_on));

        settings.findViewById(R.id.font_card).performClick();
        FontsActivity fonts = open(shadowOf(settings).getNextStartedActivity(), FontsActivity.class);
        // For a paid user the row's checkbox is visible, and a tap on it chooses the font.
        row(fonts, Constants.Font.F2.ordinal()).itemView.findViewById(R.id.list_item_cb).performClick();
        assertEquals(Constants.Font.F2, AppSettings.getFont());
        assertTrue(fonts.isFinishing());
        // back on the settings screen, it starts again in the new font
        controller.pause().resume();
        SettingsActivity again = open(shadowOf(settings).getNextStartedActivity(), SettingsActivity.class);
        assertEquals("Cabin", ((TextView) again.findViewById(R.id.font_card_value_tv)).getText().toString());

        // Built directly, without the settings screen; for a paid user red is chosen at once and
        // THEME_7's ordinal comes back in the result instead of the lock dialog.
        AppColorsActivity colors = Robolectric.buildActivity(AppColorsActivity.class).setup().get();
        colors.findViewById(R.id.app_color_red).performClick();
        assertTrue(colors.isFinishing());
        assertEquals(AppThemeOption.THEME_7.ordinal(),
                shadowOf(colors).getResultIntent().getIntExtra("EXTRA_THEME_ORDINAL", -1));
    }

    @Test
    public void premiumChoicesLeftFromAPaidSessionAreResetWhenThePurchaseIsGone() {
        app.initApp("test");
        // Stores three choices that need premium: theme 10, font F2 and auto sync on.
        AppSettings.setTheme(10);
        AppSettings.setFont(Constants.Font.F2);
        AppSettings.setAutoSync(true);
        // The last session is marked as not premium, and no purchase has been set in SkuCatalog.
        Prefs.putBoolean("com.valvino.bodydiary.PREMIUM_IN_LAST_SESSION", false);

        // The static check is expected to put back theme 0, the default font and auto sync off.
        App.checkPremiumFeaturesValidity();

        assertEquals(0, AppSettings.getTheme());
        assertEquals(DefaultSettings.defaultFont, AppSettings.getFont());
        assertFalse(AppSettings.isAutoSyncEnabled());
    }

    @Test
    public void chosenLanguageIsStoredAndSettingsCloseForARestart() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.language_card).performClick();
        ShadowActivity.IntentForResult toLanguages = shadowOf(settings).getNextStartedActivityForResult();
        LanguagesActivity languages = open(toLanguages.intent, LanguagesActivity.class);
        ((android.widget.CheckBox) row(languages, Constants.Language.ITALIAN.ordinal()).itemView
                .findViewById(R.id.list_item_cb)).performClick();

        assertEquals(Constants.Language.ITALIAN, AppSettings.getLanguage());
        assertTrue(languages.isFinishing());
        // Forwards the languages screen's own result code with no data intent.
        shadowOf(settings).receiveResult(toLanguages.intent, shadowOf(languages).getResultCode(), null);
        // The settings screen then finishes with RESULT_OK, so the screen that opened it can
        // restart in the new language.
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // the screens opened next are in Italian
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("it", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void sentenceListShowsEveryWordOfEncouragement() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.option_see_sentences_btn).performClick();
        WordsOfEncouragementActivity words = open(shadowOf(settings).getNextStartedActivity(),
                WordsOfEncouragementActivity.class);
        RecyclerView list = words.findViewById(R.id.words_rc);
        // The list holds the three sentence arrays together, so its item count is the sum of their
        // lengths.
        assertEquals(Constants.WW_EXCELLENT.length + Constants.WW_POSITIVE.length + Constants.WW_MOTIVATE.length,
                list.getAdapter().getItemCount());
    }
}
