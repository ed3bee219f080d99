package app.ads.promo;

/**
 * Parsed sponsored ad config; it has no fields.
 */
public class SponsoredAdConfig {
}
