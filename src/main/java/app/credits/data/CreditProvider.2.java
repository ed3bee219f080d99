package app.credits.data;

import credits.model.CreditItem;

import java.util.List;

/**
 * Supplies the credit entries shown on the credits screen.
 */
public interface CreditProvider {
    List<CreditItem> getList();
}
