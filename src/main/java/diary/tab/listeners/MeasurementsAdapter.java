/*
 * Binds a list of weight measurements to diary rows in a RecyclerView, with one layout for every
 * item. The fragment supplies the list through setMeasurements and sets the public showPhotos,
 * showMeasures and viewType fields, which onBindViewHolder reads on every bind. Unit, date format,
 * heights, display mode, visibility flags and the auto-calc setting are fixed at construction and
 * handed to each new DiaryItemViewHolder. Each bind fills in the date, time, weight, note, the
 * change against the next list item, the selfie area, the rows chosen by the view type and the
 * body measurement cells, then sets the separators between those sections.
 */
package diary.tab.listeners;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.units.UnitFormat;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.MeasurementType;
import com.valvino.bodydiary.view.tabs.diary.DiaryItemViewHolder;
import com.valvino.bodydiary.view.tabs.diary.DiaryTabFragment;
import com.valvino.bodydiary.view.tabs.diary.ViewType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * List adapter.
 */
public class MeasurementsAdapter extends RecyclerView.Adapter<DiaryItemViewHolder> {

    public static final String TAG = "l";

    /**
     * List of measurements.
     */
    public List<Measurement> measurements;

    /**
     * SimpleDateFormat passed to the item view holders.
     */
    public SimpleDateFormat dateFormat;

    /**
     * User weight unit to use.
     */
    public int weightUnit;

    /**
     * Flag to indicate whether selfie photos should be displayed.
     */
    public boolean showPhotos;

    /**
     * Flag to indicate whether body measurements should be displayed.
     */
    public boolean showMeasures;

    /**
     * The {@link ViewType} to display.
     */
    public ViewType viewType;

    /**
     * Callback that receives the item clicks.
     */
    public DiaryTabFragment.DiaryTabListener owner;

    /**
     * Read once from AppSettings in the constructor, so changing the setting later only affects
     * adapters built afterwards.
     */
    public final boolean autoCalc;
    /**
     * Indexed by MeasurementType ordinal; true gives that body measurement a cell. Each bind
     * points the holder's expandedFlags at this same array, so changes to its contents show on the
     * next bind.
     */
    public boolean[] measurementVisibility;
    public final double heightCm;
    public final double bodyHeight;
    public final int displayMode;

    public MeasurementsAdapter(DiaryTabFragment.DiaryTabListener owner,
                        int weightUnit, SimpleDateFormat dateFormat,
                        double heightCm, double bodyHeight, int displayMode, boolean[] measurementVisibility) {
        this.owner = owner;
        this.weightUnit = weightUnit;
        this.dateFormat = dateFormat;
        this.heightCm = heightCm;
        this.bodyHeight = bodyHeight;
        this.displayMode = displayMode;
        this.measurementVisibility = measurementVisibility;
        this.autoCalc = AppSettings.isAutoCalcOn();
    }

    /**
     * Replaces the whole list and redraws every row; null is allowed and gives zero items.
     */
    public void setMeasurements(List<Measurement> measurements) {
        this.measurements = measurements;
        notifyDataSetChanged();
    }

    @Override
    public DiaryItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout; the view is not attached
        // here because RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.diary_rv_item, parent, false);
        return new DiaryItemViewHolder(view, dateFormat, heightCm, bodyHeight, displayMode, weightUnit, measurementVisibility, autoCalc);
    }

    @Override
    public void onBindViewHolder(DiaryItemViewHolder holder, int position) {
        List<Measurement> list = measurements;
        if (list != null) {
            // Arrays compare by identity here, so this swaps in the adapter's array whenever the
            // holder holds a different array object, even one with the same contents.
            if (!holder.expandedFlags.equals(measurementVisibility)) {
                holder.expandedFlags = measurementVisibility;
            }

            Measurement measurement = list.get(position);
            // Defaults for the last item, which has no following item to compare with.
            double diff = 0;
            String diffString = "0";
            // Compares with the item after it in the list. For example, 80.5 here and 81.0 next
            // gives diff -0.5, which picks the green down arrow below; an equal weight gives 0 and
            // both arrows grey.
            if (position < list.size() - 1) {
                Measurement oldMeasurement = list.get(position + 1);
                diff = measurement.getWeight() - oldMeasurement.getWeight();
                diffString = UnitFormat.formatDifference(weightUnit, measurement.getWeight(), oldMeasurement.getWeight());
            }
            String weightFormatted = UnitFormat.format(weightUnit, measurement.getWeight());

            // Snapshot of the public display fields, so the whole bind works from one consistent
            // set of values.
            boolean showPhotos = this.showPhotos;
            ViewType viewType = this.viewType;
            boolean showMeasures = this.showMeasures;

            holder.measurement = measurement;
            holder.photoAlbum = measurement.getPhotoAlbum();
            holder.callbacks = owner;

            // True only when the album has at least one photo; it decides between the photo strip
            // and the placeholder below and feeds several separator rules.
            boolean hasPhoto = holder.measurement != null
                               && holder.photoAlbum != null
                               && holder.photoAlbum.hasAtLeastOnePhoto(false);

            // Click listener on the whole item.
            holder.rootView.setOnClickListener(new MeasurementClickListener(owner, measurement));

            // Date
            holder.dateTv.setText(DateFormat.getMediumDateFormat(holder.rootView.getContext()).format(new Date(measurement.getTimestamp())));
            // Time
            holder.timeTv.setText(holder.dateFormat.format(new Date(measurement.getTimestamp())));
            // Measurement weight
            holder.valueTv.setText(weightFormatted);
            // If weight measurement has a note
            if (TextUtils.isEmpty(measurement.getNote())) {
                holder.noteTv.setText(R.string.add_a_note);
            } else {
                holder.noteTv.setText(measurement.getNote());
            }
            // Up/Down arrow image
            if (diff > 0) {
                holder.arrowUpIv.setImageResource(R.drawable.ic_arrow_drop_up_red_24dp);
                holder.arrowDownIv.setImageResource(R.drawable.ic_arrow_drop_down_grey_24dp);
            } else if (diff < 0) {
                holder.arrowUpIv.setImageResource(R.drawable.ic_arrow_drop_up_grey_24dp);
                holder.arrowDownIv.setImageResource(R.drawable.ic_arrow_drop_down_green_24dp);
            } else {
                holder.arrowUpIv.setImageResource(R.drawable.ic_arrow_drop_up_grey_24dp);
                holder.arrowDownIv.setImageResource(R.drawable.ic_arrow_drop_down_grey_24dp);
            }
            // Difference from last date.
            holder.diffTv.setText(diffString);
            // Selfies.
            if (showPhotos) {
                if (hasPhoto) {
                    holder.selfiePlaceholder.setVisibility(View.GONE);
                    holder.selfiePlaceholderSeparatorBottom.setVisibility(View.GONE);
                    holder.selfieIvContainer.setVisibility(View.VISIBLE);
                    holder.loadPhotoAndSyncStatus(holder.photoAlbum.getFront(), holder.photoFrontIv, holder.photoFrontSyncStatusIv);
                    holder.loadPhotoAndSyncStatus(holder.photoAlbum.getBack(), holder.photoBackIv, holder.photoBackSyncStatusIv);
                    holder.loadPhotoAndSyncStatus(holder.photoAlbum.getLeft(), holder.photoLeftIv, holder.photoLeftSyncStatusIv);
                    holder.loadPhotoAndSyncStatus(holder.photoAlbum.getRight(), holder.photoRightIv, holder.photoRightSyncStatusIv);
                    // The add-photo button stays visible until hasAllPhotos reports the album
                    // complete.
                    holder.addPhotoIv.setVisibility(holder.photoAlbum.hasAllPhotos() ? View.GONE : View.VISIBLE);
                } else {
                    holder.selfieIvContainer.setVisibility(View.GONE);
                    holder.selfiePlaceholder.setVisibility(View.VISIBLE);
                    holder.selfiePlaceholderSeparatorBottom.setVisibility(viewType == ViewType.COMPACT ? View.GONE : View.VISIBLE);
                }
            } else {
                holder.selfieIvContainer.setVisibility(View.GONE);
                holder.selfiePlaceholder.setVisibility(View.GONE);
                holder.selfiePlaceholderSeparatorBottom.setVisibility(View.GONE);
            }

            // Each case sets the visibility of the statistics row, the note and their separators
            // from showPhotos, hasPhoto and showMeasures.
            switch (viewType) {
                case COMPACT:
                    holder.statisticsRowSeparatorBottom.setVisibility(View.GONE);
                    holder.statisticsRow.setVisibility(View.GONE);
                    holder.noteTv.setVisibility(View.GONE);
                    // The top separator shows only when the photo placeholder is shown; a photo
                    // strip or a hidden selfie area gets none.
                    if (showPhotos && !hasPhoto) {
                        holder.statisticsRowSeparatorTop.setVisibility(View.VISIBLE);
                    } else {
                        holder.statisticsRowSeparatorTop.setVisibility(View.GONE);
                    }
                    // Overrides the selfie block: in COMPACT the placeholder's bottom separator
                    // depends only on whether body measurements are shown.
                    if (showMeasures) {
                        holder.selfiePlaceholderSeparatorBottom.setVisibility(View.VISIBLE);
                    } else {
                        holder.selfiePlaceholderSeparatorBottom.setVisibility(View.GONE);
                    }
                    break;
                case WITH_NOTE:
                    holder.statisticsRowSeparatorBottom.setVisibility(View.GONE);
                    holder.statisticsRow.setVisibility(View.GONE);
                    holder.noteTv.setVisibility(View.VISIBLE);
                    // Example: with photos off and measures on, the top separator shows; with
                    // photos on and a photo present, it is hidden.
                    if ((showPhotos && !hasPhoto) || (!showPhotos && showMeasures)) {
                        holder.statisticsRowSeparatorTop.setVisibility(View.VISIBLE);
                    } else {
                        holder.statisticsRowSeparatorTop.setVisibility(View.GONE);
                    }
                    break;
                case WITH_ANALYSIS:
                    holder.statisticsRow.setVisibility(View.VISIBLE);
                    holder.statisticsRowSeparatorTop.setVisibility(View.VISIBLE);
                    holder.noteTv.setVisibility(View.GONE);
                    // && binds tighter than ||, so this reads (showPhotos && hasPhoto) ||
                    // (!showPhotos && !showMeasures). Otherwise the bottom separator shows, and
                    // the placeholder separator is kept only when both photos and measures are on.
                    if (showPhotos && hasPhoto || (!showPhotos && !showMeasures)) {
                        holder.statisticsRowSeparatorBottom.setVisibility(View.GONE);
                    } else {
                        holder.statisticsRowSeparatorBottom.setVisibility(View.VISIBLE);

                        if (showPhotos && showMeasures) {
                            holder.selfiePlaceholderSeparatorBottom.setVisibility(View.VISIBLE);
                        } else {
                            holder.selfiePlaceholderSeparatorBottom.setVisibility(View.GONE);
                        }
                    }
                    // Statistics are filled only for the two view types that show the statistics
                    // row.
                    holder.bindStatistics();
                    break;
                case FULL:
                    holder.statisticsRow.setVisibility(View.VISIBLE);
                    holder.statisticsRowSeparatorTop.setVisibility(View.VISIBLE);
                    holder.noteTv.setVisibility(View.VISIBLE);

                    // Landscape always keeps the bottom separator; in portrait it is hidden only
                    // when a photo strip is shown.
                    if (holder.isLandscape) {
                        holder.statisticsRowSeparatorBottom.setVisibility(View.VISIBLE);
                    } else if (showPhotos && hasPhoto) {
                        holder.statisticsRowSeparatorBottom.setVisibility(View.GONE);
                    } else {
                        holder.statisticsRowSeparatorBottom.setVisibility(View.VISIBLE);
                    }
                    holder.bindStatistics();
                    break;
            }
            // Body measurements.
            if (showMeasures) {
                // Counts filled cells, not types: visible types are packed into the first cells in
                // enum order. For example, with flags true only at ordinals 1 and 3, cells 0 and 1
                // show those two types and every later cell is hidden. This needs expandedFlags to
                // cover every type and photoCells to hold at least as many cells as there are true
                // flags.
                int measurementIndex = 0;
                // Here we display only the measurements from the `measurementVisibility` flags list.
                final MeasurementType[] measurementTypes = MeasurementType.values();
                for (MeasurementType measurementType : measurementTypes) {
                    ViewGroup cell = holder.photoCells[measurementIndex];
                    boolean visible = holder.expandedFlags[measurementType.ordinal()];
                    if (visible) {
                        // The value and its formatting use the holder's weightUnit, not the
                        // adapter's field.
                        float value = measurement.getMeasurement(holder.weightUnit, measurementType);
                        String valueStr = UnitFormat.formatFixed(holder.weightUnit, value);
                        ((TextView) cell.findViewById(R.id.mi_label_tv)).setText(measurementType.getDisplayNameResId());
                        ((TextView) cell.findViewById(R.id.mi_value_tv)).setText(valueStr);
                        cell.setVisibility(View.VISIBLE);
                        measurementIndex++;
                    }
                }

                // Make sure the rest display:gone
                while (measurementIndex < holder.photoCells.length) {
                    holder.photoCells[measurementIndex].setVisibility(View.GONE);
                    measurementIndex++;
                }

                holder.bodyMeasurementsRow.setVisibility(View.VISIBLE);

                // We have body measurements to show.
                if (holder.isLandscape && showPhotos) {
                    if (hasPhoto && (viewType == ViewType.WITH_ANALYSIS || viewType == ViewType.FULL)) {
                        holder.selfiePlaceholderSeparatorBottom.setVisibility(View.GONE);
                    } else {
                        holder.selfiePlaceholderSeparatorBottom.setVisibility(View.VISIBLE);
                    }
                }

                if (!holder.isLandscape) {
                    // We have either: WITH_NOTE or FULL view types, so we add a separator between
                    // the body measurements row and the bottom.
                    if (viewType == ViewType.WITH_NOTE || viewType == ViewType.FULL) {
                        holder.measurementsSeparatorBottom.setVisibility(View.VISIBLE);
                    } else {
                        holder.measurementsSeparatorBottom.setVisibility(View.GONE);
                    }
                } else {
                    // In both orientations the bottom separator depends only on the view type.
                    if (viewType == ViewType.WITH_NOTE || viewType == ViewType.FULL) {
                        holder.measurementsSeparatorBottom.setVisibility(View.VISIBLE);
                    } else {
                        holder.measurementsSeparatorBottom.setVisibility(View.GONE);
                    }
                }
            } else {
                // Without body measures, the row and its bottom separator are hidden whatever the
                // view type.
                holder.bodyMeasurementsRow.setVisibility(View.GONE);
                holder.measurementsSeparatorBottom.setVisibility(View.GONE);
            }
        } else {
            // With no list, the row shows the no-data text with empty fields and both arrows grey.
            holder.rootView = null;
            holder.dateTv.setText(R.string.no_data);
            holder.valueTv.setText("");
            holder.noteTv.setText("");
            holder.diffTv.setText("");
            holder.arrowUpIv.setImageResource(R.drawable.ic_arrow_drop_up_grey_24dp);
            holder.arrowDownIv.setImageResource(R.drawable.ic_arrow_drop_down_grey_24dp);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return measurements == null ? 0 : measurements.size();
    }
}
