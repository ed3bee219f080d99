/*
 * Posted on the default EventBus by TrackerTemplateAdapter.setSelectedIndex with the new index.
 */
package app.weighttracker.templates;

public class SelectedIndexEvent {
    public int index;

    public SelectedIndexEvent(int selectedIndex) {
        this.index = selectedIndex;
    }
}
