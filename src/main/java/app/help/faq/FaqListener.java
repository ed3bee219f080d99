package app.help.faq;

/**
 * Callback type passed through to FAQ view holders; it declares no methods.
 */
public interface FaqListener {
}
