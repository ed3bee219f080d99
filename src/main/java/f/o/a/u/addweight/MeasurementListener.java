/*
 * Marker interface with no methods; BodyMeasurementClickListener casts any implementation it
 * receives to AddWeightActivity.
 */
package f.o.a.u.addweight;

public interface MeasurementListener {
}
