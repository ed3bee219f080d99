package app.help.faq;

import com.valvino.bodydiary.datasource.model.FAQ;
import com.valvino.bodydiary.view.menu.help.SupportRequestType;

/**
 * Told by the FAQ rows when a support button is tapped or a row opens its own details screen.
 */
public interface FaqListener {
    void showFeedbackActivity2(SupportRequestType subject);

    void openDetailsScreen(FAQ faq);
}
