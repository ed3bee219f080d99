/*
 * Exercises the help screen's FAQ list, the support mail, the about and credits screens, and the
 * links in main's side menu. setUp registers activities in Robolectric's package manager that
 * answer view, sendto and chooser intents, so the app's implicit starts resolve. Each test then
 * clicks a row or button and reads, through next, the intent the activity started. Only the
 * side-menu test has a profile: it creates one and marks the welcome and agreement as done before
 * starting main.
 */
package com.valvino.bodydiary.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.credit.common.view.CreditsActivity;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.FAQ;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.datasource.model.room.Database;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.base.DetailsActivity;
import com.valvino.bodydiary.view.menu.about.AboutActivity;
import com.valvino.bodydiary.view.menu.help.HelpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

import app.backup.profile.RepositoryImpl;
import credits.CreditList;
import credits.model.CreditItem;

/** Help and FAQ, contact support, about and credits, and the side menu's share, rate and follow-us rows. */
@RunWith(PhoneTestRunner.class)
public class HelpTest {

    @Before
    public void setUp() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).initApp("test");
        // a phone with a browser, a mail app and the share sheet
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Viewing links with the listed schemes resolves to the browser entry, mailto sends go to
        // the mail entry, and the chooser entry takes the share sheet.
        install(apps, "browser", Intent.ACTION_VIEW, "https", "market", "twitter");
        install(apps, "mail", Intent.ACTION_SENDTO, "mailto");
        install(apps, "chooser", Intent.ACTION_CHOOSER);
    }

    private static void install(ShadowPackageManager apps, String name, String action, String... schemes) {
        // Each entry gets its own package under com.example, with a Main activity.
        ComponentName app = new ComponentName("com.example." + name, "com.example." + name + ".Main");
        apps.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(action);
        // startActivity resolves implicit intents only to filters that carry CATEGORY_DEFAULT, so
        // every filter adds it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // With no schemes, the filter matches intents that carry no data, as the chooser intent
        // does.
        for (String scheme : schemes) {
            filter.addDataScheme(scheme);
        }
        apps.addIntentFilterForActivity(app, filter);
    }

    @After
    public void tearDown() {
        Database.invalidate("test");
    }

    private static void idle() {
        // Advances the main looper by 500 ms, running whatever falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static Intent next(Activity activity) {
        // Idles first so that starts posted by a click have happened; returns null if nothing was
        // started.
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first makes the list lay out a holder for that position.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void faqRowsShowTheirAnswerOrOpenTheirPage() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        idle();
        // a common question opens its answer in place
        View question = row(help.questionsRv, 2);
        // Clicking the header expands row 2 and fills in its answer text.
        question.findViewById(R.id.faq_question_header).performClick();
        idle();
        TextView answer = question.findViewById(R.id.faq_answer_tv);
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals(help.getString(R.string.prm_answer_2), answer.getText().toString());
        // a troubleshooting row opens its page; a video opens its watch page (no key library here)
        row(help.questionsRv, 7).findViewById(R.id.faq_question_header).performClick();
        // Rows 7 and 11 have web links, and clicking them opens the link instead of expanding the
        // row.
        assertEquals("https://support.google.com/googleplay/answer/1050566", next(help).getDataString());
        row(help.questionsRv, 11).findViewById(R.id.faq_question_header).performClick();
        assertEquals("https://www.youtube.com/watch?v=MzCzh7c32qI", next(help).getDataString());

        // an entry without a page opens the details screen with its answer
        help.openDetailsScreen(new FAQ() {
            // An entry with no link that does not expand.
            public int getAnswerResId() { return R.string.prm_answer_3; }
            public int getQuestionResId() { return R.string.prm_question_3; }
            public String getWebLink() { return null; }
            public boolean isExpandable() { return false; }
        });
        // The details screen is started with the entry's question and answer, which it shows as
        // its title and message.
        Intent intent = next(help);
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        assertEquals(help.getString(R.string.prm_question_3), details.titleTv.getText().toString());
        assertEquals(help.getString(R.string.prm_answer_3), details.messageTv.getText().toString());
    }

    @Test
    public void contactSupportMailCarriesTheRequestId() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        idle();
        // Row 0 of the list holds the contact button.
        row(help.questionsRv, 0).findViewById(R.id.help_contact_us).performClick();
        Intent mail = next(help);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The support id is read after the click, from the same key the mail body quotes.
        String requestId = Prefs.getString("com.valvino.bodydiary.SUPPORT_ID", null);
        // The id is followed by a line break in the body, so a longer id that shares its prefix
        // fails the check.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("RequestID: " + requestId + "\n"));
    }

    @Test
    public void aboutOpensTheCreditsWhichListEveryCreditOnce() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(about.versionTv.getText().toString().contains("1.6.2 (1112)"));
        // The first option opens the credits screen.
        about.optionsContainer.getChildAt(0).performClick();
        Intent intent = next(about);
        CreditsActivity credits = Robolectric.buildActivity(CreditsActivity.class, intent).setup().get();
        RecyclerView list = credits.findViewById(R.id.recyclerview);
        List<CreditItem> expected = new CreditList().getList();
        // The list has one row per credit.
        assertEquals(expected.size(), list.getAdapter().getItemCount());
        Set<String> labels = new HashSet<>();
        // an icon author is credited once per icon
        for (CreditItem item : expected) {
            // The key joins label, url and icon, so an author may appear with different icons, but
            // the same triple appearing twice fails.
            assertTrue("twice: " + item.label, labels.add(item.label + item.url + item.iconResId));
        }
    }

    @Test
    public void sideMenuSharesRatesAndFollowsUs() throws Exception {
        Profile ann = new Profile();
        ann.setName("Ann");
        // The same unboxing as elsewhere: a boxed Long becomes a long, then is narrowed to int.
        int id = (int) (long) Executors.newSingleThreadExecutor()
                .submit(() -> RepositoryImpl.instance.profileDao.insertAndGetId(ann)).get();
        AppSettings.setCurrentProfileId(id);
        AppSettings.setWelcomeDone(true);
        Prefs.putLong("com.valvino.bodydiary.AGREEMENT_TIMESTAMP", System.currentTimeMillis());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls up to 100 times, 500 ms of looper time and 50 ms of sleep each, until main has
        // built its side menu holder.
        for (int i = 0; i < 100 && main.menuViewHolder == null; i++) {
            idle();
            Thread.sleep(50);
        }
        // The store page link, built from the package name.
        String store = "https://play.google.com/store/apps/details?id=" + main.getPackageName();

        main.findViewById(R.id.pmenu_share_app_link_btn).performClick();
        // The share button starts a chooser; the text of the wrapped intent ends with the store
        // link.
        Intent share = next(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("app link: " + store));
        main.findViewById(R.id.pmenu_rate_app_btn).performClick();
        // Rating opens the market scheme for this package.
        assertEquals("market://details?id=" + main.getPackageName(), next(main).getDataString());
        main.findViewById(R.id.pmenu_policy_tv).performClick();
        assertEquals("https://apps.example/privacy_policy/", next(main).getDataString());
        main.findViewById(R.id.pmenu_terms_tv).performClick();
        assertEquals("https://apps.example/terms_conditions/", next(main).getDataString());

        // follow us: the five social buttons, each opens its page
        main.findViewById(R.id.pmenu_follow_us_btn).performClick();
        idle();
        // The follow-us layer is added as the decor view's last child, and its first child holds
        // the buttons.
        ViewGroup layer = (ViewGroup) ((ViewGroup) main.getWindow().getDecorView())
                .getChildAt(((ViewGroup) main.getWindow().getDecorView()).getChildCount() - 1);
        ViewGroup buttons = (ViewGroup) layer.getChildAt(0);
        assertEquals(5, buttons.getChildCount());
        // The first button opens its page and removes the layer from the window.
        buttons.getChildAt(0).performClick();
        assertEquals("https://www.youtube.com/c/example", next(main).getDataString());
        assertFalse(layer.isAttachedToWindow());
    }
}
