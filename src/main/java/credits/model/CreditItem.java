/*
 * Holds one credit entry's label, note, link URL and drawable resource id in public mutable fields
 * set by the constructor.
 */
package credits.model;

public class CreditItem {

    public String label;
    public String note;
    public String url;
    public int iconResId;

    public CreditItem(String label, String note, String url, int iconResId){
        this.label = label;
        this.note = note;
        this.url = url;
        this.iconResId = iconResId;
    }
}
