package app.ads.promo;

import com.google.gson.Gson;

import java.util.Objects;

public class SponsoredAd {

	public final String key;
	
	/**
	 * Parsing the config here means a bad JSON value throws from the constructor and no object is
	 * made.
	 */
	public SponsoredAd(String key, String config) {
		this.key = key;
		Gson gson = new Gson();
		SponsoredAdConfig adConfig = gson.fromJson(config, SponsoredAdConfig.class);
		// a config that parses to null is rejected
		Objects.requireNonNull(adConfig);
	}
}
