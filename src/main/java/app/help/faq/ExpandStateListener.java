package app.help.faq;

/**
 * Implemented by FaqAdapter so holders can report which rows are open, by row position.
 */
public interface ExpandStateListener {
    void collapseItem(int position);

    void expandItem(int position);
}
