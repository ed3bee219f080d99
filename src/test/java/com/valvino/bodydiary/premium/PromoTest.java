/*
 * Covers the social-media coupon screen step by step: the confirm checkbox, the choice of network,
 * the username check and the mail sent with it. It also covers the username help screen for the
 * chosen network, and the follow-on-Twitter and Facebook share bottom sheets shown over About. The
 * mail step is run twice. First no app answers ACTION_SENDTO, so the screen falls back to a
 * dialog. Then a fake mail activity is registered with Robolectric's package manager, so the same
 * click starts the mail intent.
 */
package com.valvino.bodydiary.premium;

import static com.valvino.bodydiary.premium.Store.idle;
import static com.valvino.bodydiary.premium.Store.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.bottomsheet.FacebookBottomSheetFragment;
import com.valvino.bodydiary.view.bottomsheet.FollowUsOnTwitterBottomSheetFragment;
import com.valvino.bodydiary.view.menu.about.AboutActivity;
import com.valvino.bodydiary.view.promo.PromoSMActivity;
import com.valvino.bodydiary.view.promo.SMUsernameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The social-media coupon (its steps, the username sent by e-mail, the help to find it) and the
 * follow-on-Twitter and Facebook share sheets.
 */
@RunWith(PhoneTestRunner.class)
public class PromoTest {

    @Before
    public void user() throws Exception {
        Store.freshUserWithProfile();
    }

    @Test
    public void theCouponStepsEndInAnEmailWithTheUsername() {
        PromoSMActivity promo = start(PromoSMActivity.class);
        // The first tap, with the confirm box unchecked, only shows a toast.
        promo.requestCouponBtn.performClick();
        assertEquals(promo.getString(R.string.confirm_actions), ShadowToast.getTextOfLatestToast());
        promo.promoConfirmActionsCb.setChecked(true);
        // After the box is checked, the same button hides the instructions card and shows the
        // choice of network.
        promo.requestCouponBtn.performClick();
        assertEquals(View.GONE, promo.promoInstructions2Card.getVisibility());
        assertEquals(View.VISIBLE, promo.promoWhichSmCard.getVisibility());
        // Picking a network reveals the username card.
        promo.instagramCb.setChecked(true);
        assertEquals(View.VISIBLE, promo.promoUsernameCard.getVisibility());

        promo.sendBtn.performClick();
        // An empty username puts an error on the input layout and sends nothing.
        assertNotNull(promo.promoUsernameTil.getError());
        promo.promoUsernameEt.setText(" ann.fit ");
        // no mail app: the screen offers to contact support instead
        promo.sendBtn.performClick();
        assertTrue(promo.customDialog.isShowing());
        promo.customDialog.dismiss();

        // The filter matches an ACTION_SENDTO mailto intent in the default category, which is the
        // form the send button resolves.
        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        mail.addCategory(Intent.CATEGORY_DEFAULT);
        mail.addDataScheme("mailto");
        ComponentName mailApp = new ComponentName("mail.app", "mail.app.Compose");
        shadowOf(promo.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(promo.getPackageManager()).addIntentFilterForActivity(mailApp, mail);
        // With a mail activity now registered, the third tap starts the mail intent instead of
        // opening the dialog.
        promo.sendBtn.performClick();
        Intent sent = shadowOf(promo).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        // The mail body starts with the trimmed username and the chosen network, each on its own
        // line.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Username: ann.fit\nSocial Media: Instagram\n"));
    }

    @Test
    public void theUsernameHelpShowsTheStepsOfTheChosenNetworkThoughTheirImagesFailToLoad() throws Exception {
        PromoSMActivity promo = start(PromoSMActivity.class);
        promo.facebookCb.setChecked(true);
        promo.helpWithSmUsername.performClick();
        Intent help = shadowOf(promo).getNextStartedActivity();
        // The chosen network reaches the help screen as a string extra.
        assertEquals("Facebook", help.getStringExtra("ARG_SOCIAL_MEDIA_NAME"));

        SMUsernameActivity steps = Robolectric.buildActivity(SMUsernameActivity.class, help).setup().get();
        // Only the Facebook steps are shown; the Instagram group is hidden.
        assertEquals(View.GONE, steps.instaGroup.getVisibility());
        assertEquals(View.VISIBLE, steps.fbGroup.getVisibility());
        // Waits up to 100 rounds of 100 ms of real time plus 100 ms of looper time, about 10 s at
        // most, for the image load to end. The sleep lets background loading run, and the idle
        // delivers its result to the screen.
        for (int i = 0; i < 100 && steps.fbStep1Pb.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            idle(100);
        }
        // The step-1 spinner is hidden even though the image did not load.
        assertEquals(View.GONE, steps.fbStep1Pb.getVisibility());
    }

    @Test
    public void theFollowAndShareSheetsOpenTwitterOrShareTheStorePageAndRememberTheAnswer() {
        AboutActivity about = start(AboutActivity.class);
        FollowUsOnTwitterBottomSheetFragment twitter = new FollowUsOnTwitterBottomSheetFragment();
        twitter.show(about.getSupportFragmentManager(), "twitter");
        idle(0);
        // Follow opens the Twitter profile page and stores the don't-remind flag.
        twitter.getDialog().findViewById(R.id.bottom_sheet_follow_us_on_twitter_btn).performClick();
        assertEquals("https://twitter.com/example_user", shadowOf(about).getNextStartedActivity().getDataString());
        // A default of false means only a stored true passes.
        assertTrue(Prefs.getBoolean("com.valvino.bodydiary.DONT_REMIND_FOLLOW_US_ON_TWITTER", false));

        FacebookBottomSheetFragment facebook = new FacebookBottomSheetFragment();
        facebook.show(about.getSupportFragmentManager(), "facebook");
        idle(0);
        // The share button's content points at the app's store page.
        assertEquals("https://play.google.com/store/apps/details?id=com.valvino.bodydiary",
                String.valueOf(facebook.shareButton.getShareContent().getContentUrl()));
        // Answering no stores the don't-remind-share flag.
        facebook.getDialog().findViewById(R.id.bottom_sheet_no_btn).performClick();
        assertTrue(Prefs.getBoolean("com.valvino.bodydiary.DONT_REMIND_SHARE", false));
    }
}
