/*
 * Pairs a login callback with a Facebook profile, which FacebookSubscriber's Graph callback reads
 * to reach the activity and pick the subscriber's names.
 */
package app.ui.newsletter;

import com.facebook.Profile;
import com.valvino.bodydiary.view.newsletter.SubscribeToNewsletterActivity.LoginCallback;

public final class FacebookProfileData implements FacebookSubscriber.SubscriberCallback {
    public final LoginCallback owner;
    public final Profile profile;

    public FacebookProfileData(final LoginCallback owner, final Profile profile) {
        this.owner = owner;
        this.profile = profile;
    }
}
