/*
 * Base fragment for a tab that owns a set of tip cards and a help button in the host's toolbar.
 * onAttach takes the host as a TabMessageListener, onCreateView registers with EventBus,
 * onDestroyView unregisters, and onResume fills in the toolbar title, message and help button. The
 * resumed and viewCreated flags gate the toolbar and tip-card work. ShowTipEvent posts and
 * card-close callbacks show cards and keep the help icon in step; the icon is filled when no tip
 * card is visible.
 */
package app.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.base.TipCardViewHolder;
import com.valvino.bodydiary.view.base.TipType;
import com.valvino.bodydiary.view.tabs.overview.OverviewTabFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.events.ShowTipEvent;
import app.recycler.fragment.LoggingRecyclerFragment;
import app.support.LanguageChecker;
import app.log.AppLogger;
import app.tabs.TabMessageListener;
import app.util.StringHelper;

public abstract class TipCardFragment extends LoggingRecyclerFragment implements TipCardCloseListener {
    /**
     * Set from the host context in onAttach; used for the toolbar title, message and help button.
     */
    public TabMessageListener toolbarListener;
    /**
     * May stay null, which turns off the help button and tip-card handling. Each element is cast
     * to TipCardViewHolder.
     */
    public TipCardItem[] tipCards;
    public ImageView helpButton;
    /**
     * True when no tip card is visible; selects the filled help icon and the show-cards
     * description.
     */
    public boolean helpVisible;
    /**
     * True between onResume and the next onPause or onStop.
     */
    public boolean resumed;
    public boolean viewCreated;

    public abstract int getToolbarMenuResId();

    public abstract String getToolbarTitle();

    @Override
    public void onTipCardClosed2() {
        // Only the log is gated; the help icon is refreshed in every case.
        if (this.resumed && isActivityActive()) {
            AppLogger.logDebug(getFragmentTag(), "onTipCardClosed()");
        }
        refreshHelpButtonIcon();
    }

    public final boolean isActivityActive() {
        return getActivity() != null && !getActivity().isFinishing();
    }

    public final String getHelpButtonDescription() {
        // When no card is visible, the button is described as showing the cards; otherwise it is
        // described as hiding them.
        return getString(this.helpVisible ? R.string.cd_show_contextual_help_cards : R.string.cd_hide_contextual_help_cards);
    }

    public void refreshToolbarTitle() {
        if (!this.resumed || !isActivityActive()) {
            return;
        }
        // For Greek, Portuguese or Russian, as judged by LanguageChecker, the toolbar message is
        // cleared with null instead of showing the title.
        if (LanguageChecker.isLanguageSupported(getContext(), Constants.Language.GREEK, Constants.Language.PORTOGUESE, Constants.Language.RUSSIAN)) {
            this.toolbarListener.showMessage((String) null);
        } else {
            this.toolbarListener.showMessage(getToolbarTitle());
        }
    }

    public void refreshToolbarButtons2() {
        if (this.resumed && isActivityActive() && this.viewCreated) {
            AppLogger.logDebug(getFragmentTag(), "refreshToolbarButtons()");
            if (this.tipCards != null) {
                refreshHelpButtonIcon();
                // The button is built once and reused; its click goes to TipCardsToggleListener.
                if (this.helpButton == null) {
                    ImageView imageView = new ImageView(getContext());
                    this.helpButton = imageView;
                    imageView.setOnClickListener(new TipCardsToggleListener(this));
                }
                this.helpButton.setImageResource(this.helpVisible ? R.drawable.ic_help_filled : R.drawable.ic_help);
                this.toolbarListener.showInfoFor(this.helpButton, getHelpButtonDescription());
            }
        }
    }

    public void refreshHelpButtonIcon() {
        TipCardItem[] tipCardItemArr = this.tipCards;
        if (tipCardItemArr != null) {
            // The help icon is filled when none of the tip cards is visible.
            boolean showHelpFilled = true;
            if (tipCardItemArr != null) {
                showHelpFilled = false;
                this.helpVisible = true;
                int length = tipCardItemArr.length;
                int i = 0;
                // The scan stops at the first visible card. With three cards and the second
                // visible, it breaks at i = 1 and leaves false. With none visible, it runs to i =
                // 3 and sets true.
                while (true) {
                    if (i >= length) {
                        showHelpFilled = true;
                        break;
                    } else if (((TipCardViewHolder) tipCardItemArr[i]).view.getVisibility() == 0) {
                        break;
                    } else {
                        i++;
                    }
                }
            }
            this.helpVisible = showHelpFilled;
            StringHelper.logBooleanAppend(new StringBuilder("refreshShowHelpBtnIcon() showHelpFilled: "), this.helpVisible, getFragmentTag());
            ImageView imageView = this.helpButton;
            // The button may not exist yet when this runs before refreshToolbarButtons2.
            if (imageView != null) {
                imageView.setImageResource(this.helpVisible ? R.drawable.ic_help_filled : R.drawable.ic_help);
                this.helpButton.setContentDescription(getHelpButtonDescription());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement TabMessageListener; a failed cast is rethrown with the
            // host's name in the message.
            this.toolbarListener = (TabMessageListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ToolbarFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Guarded because EventBus throws when the same subscriber is registered twice, and
        // onCreateView can run again for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.viewCreated = true;
        // No view is returned here; setting viewCreated is what enables the toolbar and tip-card
        // work.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        this.resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
        StringHelper.logBooleanAppend(new StringBuilder("refreshToolbar() getUserVisibleHint: ").append(this.resumed).append(", onCreateViewCalled: "), this.viewCreated, getFragmentTag());
        // resumed was just set, so only viewCreated decides. The title comes from the menu
        // resource id and the message from getToolbarTitle, and then the buttons are refreshed.
        if (this.resumed && this.viewCreated) {
            AppLogger.logDebug(getFragmentTag(), "refreshToolbar()");
            this.toolbarListener.setToolbarTitle(getToolbarMenuResId());
            this.toolbarListener.showMessage(getToolbarTitle());
            refreshToolbarButtons2();
        }
    }

    @Subscribe
    public void onShowTipCardEventReceived(ShowTipEvent showTipCardEvent) {
        // Called by EventBus for each posted ShowTipEvent; the card is shown only if the fragment
        // is resumed.
        AppLogger.logInfo(getFragmentTag(), "onShowTipCardEventReceived() " + showTipCardEvent.tip + ", userVisibleHint " + getUserVisibleHint());
        showTipCard(showTipCardEvent.tip);
    }

    @Override
    public void onStop() {
        this.resumed = false;
        super.onStop();
    }

    public void setTipCardsVisible(boolean visible) {
        // Does nothing unless the fragment is resumed, its view was created and cards exist. Each
        // card receives the flag through updateVisibility.
        if (this.resumed && this.viewCreated && this.tipCards != null) {
            AppLogger.logInfo(OverviewTabFragment.TAG, "showTipCards() " + visible);
            for (TipCardItem tipCardItem : this.tipCards) {
                tipCardItem.updateVisibility(visible);
            }
        }
    }

    public void showTipCard(TipType type) {
        TipType tipType = type;
        AppLogger.logInfo(getFragmentTag(), "showTipCards() " + tipType);
        // Shows only the first card whose type matches, refreshes the help icon and returns. A
        // null type, no match or a paused fragment changes nothing.
        if (this.resumed && tipType != null) {
            TipCardItem[] tipCardItemArr = this.tipCards;
            if (tipCardItemArr != null) {
                for (TipCardItem tipCardItem : tipCardItemArr) {
                    TipCardViewHolder tipCardViewHolder = (TipCardViewHolder) tipCardItem;
                    if (tipCardViewHolder.type == tipType) {
                        tipCardViewHolder.setVisible(true);
                        refreshHelpButtonIcon();
                        return;
                    }
                }
            }
        }
    }
}
