/*
 * Empty interface that marks the host object passed to the premium feature list and its rows.
 */
package app.premium.gopremium;

public interface PremiumHost {
}
