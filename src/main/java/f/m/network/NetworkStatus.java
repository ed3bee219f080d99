/*
 * Immutable value object for network availability, built through available() or unavailable(),
 * with equality based only on the state.
 */
package f.m.network;

/**
 * Availability state of the network.
 */
public class NetworkStatus {

    public final State state;

    public static NetworkStatus available() {
        return new NetworkStatus(State.AVAILABLE);
    }

    public static NetworkStatus unavailable() {
        return new NetworkStatus(State.UNAVAILABLE);
    }

    public enum State {
        AVAILABLE, UNAVAILABLE
    }

    public NetworkStatus(State state) {
        this.state = state;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes rather than using instanceof, so a subclass instance never equals
        // a NetworkStatus.
        if (o == null || NetworkStatus.class != o.getClass()) return false;
        NetworkStatus that = (NetworkStatus) o;
        return state == that.state;
    }

    @Override
    public int hashCode() {
        // A null state hashes to 0, which stays consistent with equals treating two null states as
        // equal.
        return state != null ? state.hashCode() : 0;
    }
}
