/*
 * Turns a Facebook Graph response into a FacebookUser and hands it to the subscribe activity for
 * upload. The constructor builds a GraphRequest callback that parses the JSON with
 * parseFacebookUser, then reads the activity and the optional profile from the FacebookProfileData
 * it was given. A missing body or any parsing failure ends in onSubscribeError; otherwise names
 * and email go to uploadSubscriber with a FacebookSubscriptionCallback for the outcome.
 */
package app.ui.newsletter;

import android.net.Uri;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.valvino.bodydiary.view.newsletter.FacebookUser;
import com.valvino.bodydiary.view.newsletter.SubscribeToNewsletterActivity;
import com.valvino.bodydiary.view.newsletter.SubscribeToNewsletterActivity.LoginCallback;

import app.log.AppLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookSubscriber {

    public SubscriberCallback subscriber;
    public GraphRequest.Callback graphCallback;


    public FacebookSubscriber(final SubscriberCallback subscriber) {
        this.subscriber = subscriber;

        // The subscriber field is read when the response arrives, not when this callback is built,
        // so a later change to that field is seen here.
        this.graphCallback = new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                FacebookUser facebookUser = null;

                try {
                    JSONObject json = response.getJSONObject();
                    // A response without JSON is reported as an error below.
                    if (json == null) {
                        throw new JSONException("Response has no JSON body");
                    }

                    // Any required key missing from the JSON throws here and leaves facebookUser
                    // null.
                    facebookUser = parseFacebookUser(FacebookSubscriber.this, json);
                } catch (JSONException e) {
                    // facebookUser stays null and is reported as an error below
                }

                // The cast requires that the subscriber given to the constructor be a
                // FacebookProfileData; any other SubscriberCallback fails here with a
                // ClassCastException.
                final FacebookProfileData profileData = (FacebookProfileData) FacebookSubscriber.this.subscriber;
                final LoginCallback owner = profileData.owner;
                final Profile profile = profileData.profile;
                final SubscribeToNewsletterActivity activity = owner.activity;
                AppLogger.logDebug(SubscribeToNewsletterActivity.TAG, "registerFacebookSubscriber()");
                if (facebookUser == null) {
                    activity.onSubscribeError();
                } else {
                    String firstName;
                    String lastName;
                    // The profile's split names are preferred; without a profile the full Graph
                    // name goes into the first name and the last name is left empty.
                    if (profile != null) {
                        firstName = profile.getFirstName();
                        lastName = profile.getLastName();
                    } else {
                        firstName = facebookUser.getName();
                        lastName = "";
                    }
                    // The email may be null when the Graph response had no email field.
                    activity.uploadSubscriber(firstName, lastName, facebookUser.getEmail(),
                            new FacebookSubscriptionCallback(activity));
                }
            }
        };

    }

    /**
     * Requires picture.data.url, name, id and permissions.data and throws JSONException if any is
     * missing; email is optional and becomes null when absent.
     */
    public static FacebookUser parseFacebookUser(final FacebookSubscriber instance, final JSONObject json) throws JSONException {
        Uri profilePhotoUrl = Uri.parse(json.getJSONObject("picture"
        ).getJSONObject("data").getString("url"));
        String name = json.getString("name");
        String id = json.getString("id");
        String email;

        if (json.has("email")) {
            email = json.getString("email");
        } else {
            email = null;
        }

        StringBuilder permissionsString;
        JSONArray permissionsArray;
        {
            final JSONObject permissions = json.getJSONObject("permissions");
            permissionsArray = permissions.getJSONArray("data"
            );
            permissionsString = new StringBuilder();
            permissionsString.append("Permissions:\n");

            // Each entry adds one line, so entries email/granted and public_profile/granted give
            // the header line followed by "email: granted" and "public_profile: granted"; an empty
            // array leaves only the header.
            for (int i = 0; i < permissionsArray.length(); i++) {
                permissionsString.append(permissionsArray.getJSONObject(i).get("permission"
                ));
                permissionsString.append(": ");
                permissionsString.append(permissionsArray.getJSONObject(i).get("status"
                ));
                permissionsString.append("\n");
            }
        }

        return new FacebookUser(
                profilePhotoUrl,
                name,
                id,
                email,
                permissionsString.toString()
        );
    }


    /**
     * Marker type with no methods; the Graph callback only works with the FacebookProfileData
     * implementation.
     */
    public interface SubscriberCallback {
    }
}
