/*
 * Completes and saves incoming measurements in the background, and can also tag each of their four
 * photos with a sync action. For each measurement whose profile exists, a missing height is copied
 * from the profile. A missing BMI is then derived from weight and height, and a missing fat
 * percentage from BMI, age and gender, in that order so a new BMI can feed the fat value. In sync
 * mode each photo slot is compared with the stored copy of the measurement. Every saved
 * measurement goes to the callback; those without a profile are neither saved nor returned.
 */
package app.async;

import android.os.AsyncTask;

import com.valvino.bodydiary.controller.FatCalculator;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.Photo;
import com.valvino.bodydiary.datasource.model.PhotoAlbum;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.datasource.model.SyncAction;

import app.core.Callback;
import app.datasource.dao.MeasurementDao;
import app.datasource.dao.ProfileDao;
import app.log.AppLogger;
import app.settings2.BmiCalculator;

import java.util.ArrayList;
import java.util.List;

public class SyncPhotosTask extends AsyncTask<Measurement, Void, List<Measurement>> {

	public static final String logTag = SyncPhotosTask.class.getSimpleName();

	public Callback<List<Measurement>> callback;
    public ProfileDao profileRepository;
    public MeasurementDao measurementRepository;

    /**
     * Set only by the four-argument constructor. With the other constructor the photo sync block
     * is skipped and syncAction stays null.
     */
    public boolean useSyncAction;
    public SyncAction syncAction;

	public SyncPhotosTask(ProfileDao repository, MeasurementDao measurementDao, Callback<List<Measurement>> callback) {
		this.profileRepository = repository;
        this.measurementRepository = measurementDao;
        this.callback = callback;
	}

	public SyncPhotosTask(SyncAction syncAction, ProfileDao repository, MeasurementDao measurementDao, Callback<List<Measurement>> callback) {
		this.profileRepository = repository;
        this.measurementRepository = measurementDao;
        this.callback = callback;
        this.syncAction = syncAction;
        useSyncAction = true;
	}

	/**
	 * Compares the stored photo (first argument) with the incoming one. It counts as changed when
	 * exactly one is null, or when both exist and the incoming photo does not have the stored uri.
	 * Two nulls count as unchanged.
	 */
	public final boolean isPhotoChanged(Photo localPhoto, Photo remotePhoto) {
        if (localPhoto == null && remotePhoto != null) {
            return true;
        } else if (localPhoto != null && remotePhoto == null) {
            return true;
        } else if (localPhoto == null) {
            return false;
        } else {
            return !remotePhoto.hasUri(localPhoto.getUri());
        }
    }

	@Override
	public List<Measurement> doInBackground(Measurement... givenMeasurements) {
		AppLogger.logInfo(logTag, "doInBackground() [ start ] measurements.length: " + (givenMeasurements != null ? givenMeasurements.length : "null"));

		List<Measurement> updatedMeasurements = new ArrayList<>();
        if (givenMeasurements != null) {
            // Measurements are changed in place, so the caller's objects and the returned list
            // hold the same instances.
            for (Measurement m : givenMeasurements) {
                Profile profile = this.profileRepository.getById(m.getProfileId());
                if (profile != null) {
                    // A height of 0 counts as not entered, and both the centimetre and the inch
                    // values are taken from the profile.
                    if (m.getHeightCm() == 0) {
                        m.setHeightCm(profile.getHeightCm());
                        m.setHeightInch(profile.getHeightInch());
                    }
                    // A BMI given as input is kept. Calculating one needs a height, which the step
                    // above may have just filled in.
                    if (!m.hasBmi() && m.hasHeight()) {
                        double bmi = BmiCalculator.calculateBmi(m.getValueKg(), m.getHeightCm());
                        m.setBmi(bmi);
                        AppLogger.logDebug(logTag, "calculated bmi " + bmi);
                    } else {
                        AppLogger.logDebug(logTag, "use user input bmi " + m.getBmi());
                    }
                    // This runs after the BMI step so a freshly computed BMI is used. With neither
                    // fat nor BMI, the fat value is left as it is.
                    if (!m.hasFat() && m.hasBmi()) {
                        double fatPerc = FatCalculator.computeFatPercentage(m.getBmi(), profile.getAge(), profile.getGender());
                        m.setFatPerc(fatPerc);
                        AppLogger.logDebug(logTag, "calculated fatPerc " + fatPerc);
                    } else {
                        AppLogger.logDebug(logTag, "use user input fatPerc " + m.getFatPerc());
                    }
                    PhotoAlbum pa = m.getPhotoAlbum();

                    // pa must be non-null in this branch, because every slot below calls into it.
                    if (this.useSyncAction) {
                        //set sync status on photos
                        AppLogger.logDebug(logTag, "use syncAction " + this.syncAction.name());
                        // The stored version, read before save() below, is the baseline. Without a
                        // stored measurement or its album, every slot gets NONE.
                        Measurement measure = this.measurementRepository.get(m.getId());
                        PhotoAlbum oldPhotoAlbum = measure != null ? measure.getPhotoAlbum() : null;

                        // For each slot, the action applies only when the photo changed, and an
                        // empty slot gets a new Photo so every slot carries an action. With
                        // syncAction DOWNLOAD, a stored front uri a and an incoming front uri b,
                        // the front gets DOWNLOAD with old uri a, while an unchanged back gets
                        // NONE.
                        SyncAction sa = SyncAction.NONE;
                        if (oldPhotoAlbum != null) {
                            boolean photoChanged = isPhotoChanged(oldPhotoAlbum.getFront(), pa.getFront());
                            if (photoChanged) {
                                sa = this.syncAction;
                            }
                        }
                        if (!pa.hasFront()) {
                            pa.setFront(new Photo());
                        }
                        if (sa == SyncAction.DOWNLOAD && oldPhotoAlbum != null && oldPhotoAlbum.hasFront() && oldPhotoAlbum.getFront().hasUri()) {
                            // keep the stored uri of the photo being replaced
                            pa.getFront().setOldUri(oldPhotoAlbum.getFront().getUri());
                            AppLogger.logDebug(logTag, "setSyncAction " + sa + " " + pa.getFront().getUri() + ", old: " + oldPhotoAlbum.getFront().getUri());

                        } else {
                            AppLogger.logDebug(logTag, "setSyncAction " + sa + " " + pa.getFront().getUri());
                        }
                        pa.getFront().setSyncAction(sa);
                        // Reset so the front's result does not carry into the back slot; the same
                        // reset happens before the left and right slots.
                        sa = SyncAction.NONE;
                        if (oldPhotoAlbum != null) {
                            boolean photoChanged = isPhotoChanged(oldPhotoAlbum.getBack(), pa.getBack());
                            if (photoChanged) {
                                sa = this.syncAction;
                            }
                        }
                        if (!pa.hasBack()) {
                            pa.setBack(new Photo());
                        }
                        if (sa == SyncAction.DOWNLOAD && oldPhotoAlbum != null && oldPhotoAlbum.hasBack() && oldPhotoAlbum.getBack().hasUri()) {
                            pa.getBack().setOldUri(oldPhotoAlbum.getBack().getUri());
                            AppLogger.logDebug(logTag, "setSyncAction " + sa + " " + pa.getBack().getUri() + ", old: " + oldPhotoAlbum.getBack().getUri());
                        } else {
                            AppLogger.logDebug(logTag, "setSyncAction " + sa + " " + pa.getBack().getUri());
                        }
                        pa.getBack().setSyncAction(sa);
                        sa = SyncAction.NONE;
                        if (oldPhotoAlbum != null) {
                            boolean photoChanged = isPhotoChanged(oldPhotoAlbum.getLeft(), pa.getLeft());
                            if (photoChanged) {
                                sa = this.syncAction;
                            }
                        }
                        if (!pa.hasLeft()) {
                            pa.setLeft(new Photo());
                        }
                        if (sa == SyncAction.DOWNLOAD && oldPhotoAlbum != null && oldPhotoAlbum.hasLeft() && oldPhotoAlbum.getLeft().hasUri()) {
                            pa.getLeft().setOldUri(oldPhotoAlbum.getLeft().getUri());
                            AppLogger.logDebug(logTag, "setSyncAction " + sa + " " + pa.getLeft().getUri() + ", old: " + oldPhotoAlbum.getLeft().getUri());
                        } else {
                            AppLogger.logDebug(logTag, "setSyncAction " + sa + " " + pa.getLeft().getUri());
                        }
                        pa.getLeft().setSyncAction(sa);
                        sa = SyncAction.NONE;
                        if (oldPhotoAlbum != null) {
                            boolean photoChanged = isPhotoChanged(oldPhotoAlbum.getRight(), pa.getRight());
                            if (photoChanged) {
                                sa = this.syncAction;
                            }
                        }
                        if (!pa.hasRight()) {
                            pa.setRight(new Photo());
                        }
                        if (sa == SyncAction.DOWNLOAD && oldPhotoAlbum != null && oldPhotoAlbum.hasRight() && oldPhotoAlbum.getRight().hasUri()) {
                            pa.getRight().setOldUri(oldPhotoAlbum.getRight().getUri());
                            AppLogger.logDebug(logTag, "setSyncAction " + sa + " " + pa.getRight().getUri() + ", old: " + oldPhotoAlbum.getRight().getUri());
                        } else {
                            AppLogger.logDebug(logTag, "setSyncAction " + sa + " " + pa.getRight().getUri());
                        }
                        pa.getRight().setSyncAction(sa);
                        // Puts the album with its four tagged photos back on the measurement
                        // before it is saved.
                        m.setPhotoAlbum(pa);

                    }
                    // Saved whether or not sync mode is on, so the filled-in height, BMI and fat
                    // are stored as well.
                    this.measurementRepository.save(m);

                    updatedMeasurements.add(m);
                    AppLogger.logDebug(logTag, "photoAlbum: " + m.getPhotoUri());

                    AppLogger.logDebug(logTag, "update measurement " + m.getId() + " v." + m.getVersion());
                } else {
                    // With no profile, no values are derived; the measurement is not saved and is
                    // missing from the returned list.
                    AppLogger.logDebug(logTag, "FAILED to update measurement " + m.getId() + " v." + m.getVersion() + ", profile missing " + m.getProfileId());
                }
            }
        }

		AppLogger.logInfo(logTag, "doInBackground() [ end ]");
		return updatedMeasurements;
	}

	@Override
	public void onPostExecute(List<Measurement> measurementList) {
		super.onPostExecute(measurementList);
		// Per AsyncTask this runs on the main thread with the list built in doInBackground.
		if (callback != null) {
			callback.onComplete(measurementList);
		}
	}

}
