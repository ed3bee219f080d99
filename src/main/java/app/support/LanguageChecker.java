package app.support;

import android.content.Context;

import com.valvino.bodydiary.Constants;

import app.core.LocaleHelper;

public class LanguageChecker {

    /**
     *
     * @param appContext The app context
     * @param supportedLanguages The languages to check against
     * @return true if the current language is one of the given languages
     */
    public static boolean isLanguageSupported(Context appContext, Constants.Language... supportedLanguages) {
        LocaleHelper.LocaleSettings localeInfo = LocaleHelper.loadLocaleSettings(appContext);
        boolean isLanguageSupported = false;
        for (Constants.Language language : supportedLanguages) {
            if (localeInfo.language.equals(language.getLanguageCode())) {
                isLanguageSupported = true;
                break;
            }
        }
        return isLanguageSupported;
    }
}
