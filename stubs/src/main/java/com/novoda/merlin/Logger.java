// Stand-in for Merlin's Logger: keeps the attached log handles and passes Merlin's debug lines to
// them; not the vendor's code.
package com.novoda.merlin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Logger {

    public interface LogHandle {
        void d(Object... message);

        void w(Object... message);

        void e(Object... message);

        void e(Throwable throwable, Object... message);
    }

    private static final List<LogHandle> HANDLES = new CopyOnWriteArrayList<>();

    private Logger() {
    }

    public static void attach(LogHandle handle) {
        HANDLES.add(handle);
    }

    static void d(Object... message) {
        for (LogHandle handle : HANDLES) {
            handle.d(message);
        }
    }
}
