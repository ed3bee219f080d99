// Stand-in for Firebase's Timestamp: a point in time as Firestore hands it back; not the vendor's code.
package com.google.firebase;

import java.util.Date;

public final class Timestamp implements Comparable<Timestamp> {
    /**
     * Millisecond precision, unlike Firebase's Timestamp, which keeps nanoseconds.
     */
    private final long millis;

    public Timestamp(Date date) {
        this.millis = date.getTime();
    }

    public Date toDate() {
        return new Date(millis);
    }

    @Override
    public int compareTo(Timestamp other) {
        return Long.compare(millis, other.millis);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Timestamp && ((Timestamp) other).millis == millis;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(millis);
    }

    @Override
    public String toString() {
        return "Timestamp(seconds=" + Math.floorDiv(millis, 1000L) + ", nanoseconds=" + Math.floorMod(millis, 1000L) * 1000000L + ")";
    }
}
