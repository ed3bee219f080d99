package com.valvino.bodydiary;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;

/**
 * Robolectric as a phone starts the app: the content providers of the manifest (Firebase,
 * WorkManager, Facebook and Picasso initializers, file provider) are installed before
 * Application.onCreate, which Robolectric leaves off unless asked.
 */
public class PhoneTestRunner extends RobolectricTestRunner {

    public PhoneTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // Set through reflection before super.beforeTest sets up the application, so the providers
        // are installed ahead of onCreate.
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        // each test is a new process: the providers set up their singletons again for its App,
        // AppCompat knows no activity of an earlier test nor its night mode, and ButterKnife's
        // click debouncer starts enabled; FileProvider forgets the files folder of an earlier test,
        // and the app reads its unit, ad counters and survey again
        field(sandbox, "androidx.startup.AppInitializer", "sInstance").set(null, null);
        field(sandbox, "androidx.work.impl.WorkManagerImpl", "sDefaultInstance").set(null, null);
        field(sandbox, "androidx.work.impl.WorkManagerImpl", "sDelegatedInstance").set(null, null);
        ((Collection<?>) field(sandbox, "androidx.appcompat.app.AppCompatDelegate", "sActivityDelegates").get(null)).clear();
        // -100 is AppCompatDelegate.MODE_NIGHT_UNSPECIFIED, the value a new process starts with.
        field(sandbox, "androidx.appcompat.app.AppCompatDelegate", "sDefaultNightMode").set(null, -100);
        ((java.util.Map<?, ?>) field(sandbox, "androidx.core.content.FileProvider", "sCache").get(null)).clear();
        field(sandbox, "com.valvino.bodydiary.datasource.model.AppSettings", "unit").set(null, -1);
        for (String counter : new String[]{"lastShownTimestamp", "sessionCount", "measurementAddedCount", "lastSessionStart"}) {
            field(sandbox, "app.ads.promo.RegularAdPolicy", counter).set(null, 0L);
        }
        field(sandbox, "com.valvino.survey.SurveyManager", "instance").set(null, null);
        // nor the event bus, with the App and the screens of an earlier test still listening
        field(sandbox, "org.greenrobot.eventbus.EventBus", "defaultInstance").set(null, null);
        // The statics above are reset before the application is created here. The debouncer is
        // enabled only after it.
        super.beforeTest(sandbox, method, bootstrappedMethod);
        field(sandbox, "butterknife.internal.DebouncingOnClickListener", "enabled").set(null, true);
    }

    /**
     * Loads the class through the sandbox's class loader, where the app's statics live, rather
     * than the runner's own loader. setAccessible opens private fields.
     */
    private static Field field(Sandbox sandbox, String className, String fieldName) throws Exception {
        Field field = sandbox.getRobolectricClassLoader().loadClass(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        return field;
    }
}
