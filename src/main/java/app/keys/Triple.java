/*
 * Immutable holder of three values of independent types whose equality and hash code come from all
 * three fields, so it can serve as a map key or set element.
 */
package app.keys;

import java.util.Objects;

public class Triple<F, S, T> {

    public final F first;
    public final S second;
    public final T third;

    public Triple(F first, S second, T third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Triple)) {
            return false;
        }
        final Triple<?, ?, ?> other = (Triple<?, ?, ?>) o;
        return Objects.equals(other.first, first)
                && Objects.equals(other.second, second)
                && Objects.equals(other.third, third);
    }

    @Override
    public int hashCode() {
        // XOR of the three hashes, with null counting as 0; equal triples always hash alike, and
        // swapped values such as (a, b, c) and (b, a, c) also hash alike.
        return (first == null ? 0 : first.hashCode()) ^
                (second == null ? 0 : second.hashCode()) ^
                (third == null ? 0 : third.hashCode());
    }

    @Override
    public String toString() {
        // Prints the three values space-separated inside the MinMaxTot braces, with null shown as
        // the text null.
        return new StringBuilder()
                .append("MinMaxTot{")
                .append(String.valueOf(first))
                .append(" ")
                .append(String.valueOf(second))
                .append(" ")
                .append(String.valueOf(third))
                .append("}")
                .toString();
    }


}
