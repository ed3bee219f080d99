/*
 * Holds one shared AppAction in an instance that is created on first request and then reused
 * process-wide, with callers reading and writing the field directly.
 */
package app.settings;

import com.valvino.bodydiary.AppAction;

public class AppActionHolder {

    public static AppActionHolder instance;

    public static AppActionHolder getInstance() {
        if (instance == null) {
            instance = new AppActionHolder();
        }
        return instance;
    }

    public AppAction appAction;
}
