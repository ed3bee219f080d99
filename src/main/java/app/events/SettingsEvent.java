package app.events;

import com.valvino.bodydiary.datasource.model.AppSettingsEntity;

/**
 * Carries app settings changed from remote.
 */
public class SettingsEvent {
    /**
     * The same settings object is passed by reference to every receiver.
     */
    public final AppSettingsEntity settings;

    public SettingsEvent(AppSettingsEntity settings) {
        this.settings = settings;
    }
}
