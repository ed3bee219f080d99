/*
 * Declares only a public log tag and no behaviour of its own.
 */
package app.diary.main.support;

public class ConsentChecker {
    public static final String TAG = "ConsentChecker";
}
