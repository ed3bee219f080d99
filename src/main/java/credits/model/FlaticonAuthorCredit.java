/*
 * Builds a credit item whose label wraps the author's display name and whose link appends the
 * nickname to the Flaticon authors path; the note is empty.
 */
package credits.model;

import app.util.StringHelper;

public class FlaticonAuthorCredit extends CreditItem {

    public FlaticonAuthorCredit(String author, String nickname, int iconResId) {
        super(StringHelper.concatThreeStrPlain("Icon made by ", author, " from Flaticon"),
                "",
                StringHelper.concatStrStrPlain("https://www.flaticon.com/authors/", nickname),
                iconResId);
    }
}
