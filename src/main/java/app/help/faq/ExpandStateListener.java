package app.help.faq;

/**
 * Implemented by FaqAdapter so holders can reach it; it declares no methods.
 */
public interface ExpandStateListener {
}
