/*
 * Lifecycle of one ad: NONE, LOADING, LOADED, SHOWING, then NONE again.
 */
package app.ads.controllers;

public enum AdState {
    NONE,
    LOADING,
    LOADED,
    SHOWING,
}
