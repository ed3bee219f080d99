/*
 * Declares a single source of an ordered list of credit entries.
 */
package app.credits.data;

import credits.model.CreditItem;

import java.util.List;

public interface CreditProvider {
    List<CreditItem> getList();
}
