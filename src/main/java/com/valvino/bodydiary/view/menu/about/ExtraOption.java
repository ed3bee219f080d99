/*
 * Lists the extra actions shown as rows on the About screen, each pairing a label string with an
 * icon drawable; the declared order is the order in which the rows appear.
 */
package com.valvino.bodydiary.view.menu.about;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import androidx.annotation.StringRes;

import com.valvino.bodydiary.R;

@Keep
public enum ExtraOption {
	CREDITS(R.string.view_credits, R.drawable.ic_favorite_white_24dp),
	DONATE_COFFEE(R.string.donate_a_coffee, R.drawable.coffee_cup);

	private final int nameResId;
	private final int iconResId;

	ExtraOption(@StringRes final int nameResId, @DrawableRes final int iconResId) {
		this.nameResId = nameResId;
		this.iconResId = iconResId;
	}

	public int getNameResId() {
		return nameResId;
	}

	public int getIconResId() {
		return iconResId;
	}
}
