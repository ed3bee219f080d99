/*
 * Turns a signed-in Firebase user into a plain profile object. from() reads the user's values and
 * copies them into fields, and the getters and setters then expose them as bean-style properties.
 * Timestamps are epoch milliseconds, and the photo is kept as a string rather than a Uri. Every
 * instance is built by the nine-argument constructor, either called directly or through from(),
 * which also reports users whose metadata is missing.
 */
package com.valvino.bodydiary.datasource.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.Exclude;

import app.log.AppLogger;
import app.util.StringHelper;

@Keep
public class RegisteredProfile {

	/**
	 * Label passed to AppLogger.sendReports, so the report sent from from() can be traced back to
	 * this class.
	 */
	private static final String TAG = RegisteredProfile.class.getSimpleName();

	private String displayName;
	private String email;
	private boolean emailVerified;
	/** The user's phone number, if it has one. */
	private String phoneNumber;
	/** The user's profile photo URL, or an empty string if it has none. */
	private String photoUrlStr;

	/**
	 * Unique ID of the identity provider associated with the
	 * {@link com.google.firebase.auth.UserInfo}.
	 */
	private String providerId;

	/** Time the user was created, in milliseconds. */
	private long creationTimestamp;

	/** Time the user last signed in, in milliseconds. */
	private long lastSignInTimestamp;

	/** The user's ID, unique to the Firebase project. */
	private String uid;

	/**
	 * Parameters come in a different order from the fields: the photo URL is last, after uid, so
	 * positional calls must follow this order.
	 */
	public RegisteredProfile(String displayName, String email, boolean emailVerified, String phoneNumber, String providerId, long creationTimestamp, long lastSignInTimestamp, String uid, String photoUrlStr) {
		this.displayName = displayName;
		this.email = email;
		this.emailVerified = emailVerified;
		this.phoneNumber = phoneNumber;
		this.providerId = providerId;
		this.creationTimestamp = creationTimestamp;
		this.lastSignInTimestamp = lastSignInTimestamp;
		this.uid = uid;
		this.photoUrlStr = photoUrlStr;
	}

	/**
	 * Returns null for a null user. Otherwise every field is filled, and the photo URL becomes its
	 * string form, or an empty string when the user has none.
	 */
	@Exclude
	public static RegisteredProfile from(FirebaseUser fUser) {
		if (fUser != null) {
			// The missing-metadata report is sent only when crash reporting is enabled, and it
			// never stops the profile from being built below.
			if (fUser.getMetadata() == null && AppLogger.crashlyticsEnabled) {
				StringHelper.recordCrash("fUser.getMetadata() returns null!", AppLogger.crashlytics);
				AppLogger.sendReports(TAG);
			}

			// When metadata is missing, both timestamps fall back to the current time, so creation and
			// last sign-in become nearly equal.
			return new RegisteredProfile(fUser.getDisplayName(), fUser.getEmail(), fUser.isEmailVerified(),
						fUser.getPhoneNumber(), fUser.getProviderId(), fUser.getMetadata() == null ? System.currentTimeMillis() : fUser.getMetadata()
						.getCreationTimestamp(), fUser.getMetadata() == null ? System.currentTimeMillis() : fUser.getMetadata()
						.getLastSignInTimestamp(),
				fUser.getUid(), fUser.getPhotoUrl() == null ? "" : fUser.getPhotoUrl().toString());
		}

		return null;
	}

	public long getCreationTimestamp() {
		return creationTimestamp;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getEmail() {
		return email;
	}

	public long getLastSignInTimestamp() {
		return lastSignInTimestamp;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	/**
	 * The accessors are named photoUrl while the field is photoUrlStr, so mappers that work
	 * through getters and setters see this property as photoUrl.
	 */
	public String getPhotoUrl() {
		return photoUrlStr;
	}

	public String getProviderId() {
		return providerId;
	}

	public String getUid() {
		return uid;
	}

	public boolean isEmailVerified() {
		return emailVerified;
	}

	public void setCreationTimestamp(long creationTimestamp) {
		this.creationTimestamp = creationTimestamp;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEmailVerified(boolean emailVerified) {
		this.emailVerified = emailVerified;
	}

	public void setLastSignInTimestamp(long lastSignInTimestamp) {
		this.lastSignInTimestamp = lastSignInTimestamp;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setPhotoUrl(String photoUrlStr) {
		this.photoUrlStr = photoUrlStr;
	}

	public void setProviderId(String providerId) {
		this.providerId = providerId;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	@NonNull
	@Override
	public String toString() {

		// Prints all nine fields, including email and phone number, and wraps each string value in
		// single quotes.
		return "RegisteredProfile{" +
					"displayName='" + displayName + '\'' +
					", email='" + email + '\'' +
					", emailVerified=" + emailVerified +
					", phoneNumber='" + phoneNumber + '\'' +
					", providerId='" + providerId + '\'' +
					", creationTimestamp=" + creationTimestamp +
					", lastSignInTimestamp=" + lastSignInTimestamp +
					", uid='" + uid + '\'' +
					", photoUrlStr='" + photoUrlStr + '\'' +
				'}';
	}
}
