/*
 * Empty interface with no methods. Types that implement it carry it only as a tag.
 */
package app.premium.subscribe;

public interface PremiumMarker {
}
