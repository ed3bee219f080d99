/*
 * Builds a credit item whose label embeds the given URL and whose link is that same URL; the note
 * is empty.
 */
package credits.model;

import app.util.StringHelper;

public class AuthorUrlCredit extends CreditItem {

    public AuthorUrlCredit(String author, String authorUrl, int iconResId) {
        super(StringHelper.concatFiveStrPlain("Icon made by ", author, " ", authorUrl, " from Flaticon"),
                "",
                authorUrl,
                iconResId);
    }
}
