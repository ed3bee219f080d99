/*
 * Event object for a billing manager action; its toString builds a fixed description that names
 * the remove-ads bottom sheet's tag as the caller.
 */
package app.ui.bottomsheet;

import com.dalvevel.commonutils.billing.BillingManagerBase;
import com.valvino.bodydiary.view.bottomsheet.RemoveAdsBottomSheetFragment;

public class ExecuteBillingManagerActionEvent {

	public ExecuteBillingManagerActionEvent (String tag, BillingManagerBase.Action action) {
	}

	@Override
	public String toString () {
		return "ExecuteBillingManagerActionEvent{" +
				"action=" + null +
				", caller='" + RemoveAdsBottomSheetFragment.TAG + '\'' +
				'}';
	}
}
