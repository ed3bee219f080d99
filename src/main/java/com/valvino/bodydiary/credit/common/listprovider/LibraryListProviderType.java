/*
 * Picks the CreditProvider for each credit-list kind. Only BODY_DIARY has a concrete list class;
 * every other constant logs an error and uses a fallback provider.
 */
package com.valvino.bodydiary.credit.common.listprovider;

import android.util.Log;

import androidx.annotation.Keep;

import credits.CreditList;
import app.credits.data.CreditProvider;

import java.util.ArrayList;

@Keep
public enum LibraryListProviderType {

    COMMON_UTILS, BODY_DIARY, WEIGHT_DIARY;

    public CreditProvider createProvider() {
        CreditProvider provider;
        switch (this) {
            case BODY_DIARY:
                provider = new CreditList();
                break;
            default:
              Log.e(CreditProvider.class.getSimpleName(), new StringBuilder("Class not found: ")
                        .append(name())
                        .append(". Missing binding of LibraryListProviderType with actual LibraryListProvider. Did you forget to add the new type to the switch?")
                        .toString());

                // ArrayList::new satisfies CreditProvider's single method, so getList() returns a
                // new empty list and the credits screen shows no entries.
                provider = ArrayList::new;
        }
        return provider;
    }
}
