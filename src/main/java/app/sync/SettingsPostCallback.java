package app.sync;

import com.valvino.bodydiary.datasource.model.AppSettingsEntity;

import org.greenrobot.eventbus.EventBus;

import app.core.Callback;
import app.events.SettingsEvent;

/**
 * Runs once settings received from another device are stored locally, and tells the app about
 * them with a {@link SettingsEvent}.
 */
public final class SettingsPostCallback implements Callback<Long> {
    public final AppSettingsEntity settings;

    public SettingsPostCallback(AppSettingsEntity settings) {
        this.settings = settings;
    }

    /**
     * The row id passed in is ignored. The event carries the settings given at construction and is
     * posted on the default bus.
     */
    @Override
    public void onComplete(Long result) {
        EventBus.getDefault().post(new SettingsEvent(settings));
    }
}
