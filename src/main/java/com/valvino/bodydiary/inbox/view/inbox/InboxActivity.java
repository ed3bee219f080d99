/*
 * Shows the inbox messages in a list fed by the view model's messages LiveData, and routes the row
 * actions back to this activity. onCreate builds the toolbar, then the adapter, then the view
 * model. The row listener and the report methods read viewModel, so they depend on onCreate having
 * run. The report methods compute a time range, show the loading state and hand the stats load to
 * the view model together with a callback.
 */
package com.valvino.bodydiary.inbox.view.inbox;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvino.bodydiary.AppAction;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.inbox.model.Message;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.base.ToolbarWDVH;
import com.valvino.survey.ColorHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.backup.profile.RepositoryImpl;
import app.backup.viewmodel.MeasurementListViewModel;
import app.core.AppStrings;
import app.core.Callback;
import app.core.Result2;
import app.inbox.task.MarkMessagesSeenTask;
import app.inbox.ui.BackClickListener;
import app.inbox.ui.MessageActionListener;
import app.inbox.ui.MessageAdapter;
import app.inbox.ui.MessagesObserver;
import app.inbox.ui.MonthlyReviewCallback;
import app.inbox.ui.NotificationSettingsClickListener;
import app.inbox.ui.YearlyReviewCallback;
import app.log.AppLogger;
import app.ui.common.BaseBillingActivity;

/**
 * The inbox: every message, newest first. A message shown unseen is marked seen; its button opens
 * the report, runs the app action or opens the message's link.
 */
public class InboxActivity extends BaseBillingActivity {

    public static final String TAG = InboxActivity.class.getSimpleName();

    public ToolbarWDVH toolbarController;
    public RecyclerView recyclerView;
    public MessageAdapter adapter;
    public MeasurementListViewModel viewModel;

    /**
     * Gives the message rows their way back to the inbox.
     */
    public static class InboxMessageActionListener implements MessageActionListener {
        public final InboxActivity activity;

        public InboxMessageActionListener(InboxActivity activity) {
            this.activity = activity;
        }

        @Override
        public void setMessageAsSeen(int messageId) {
            // Casts the repository to RepositoryImpl to reach its message DAO, so this throws if
            // the view model holds another repository type. The seen flag is written on the thread
            // pool, off the main thread, and nothing here waits for it.
            new MarkMessagesSeenTask(((RepositoryImpl) activity.viewModel.repository).messageDao)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, messageId);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_inbox;
    }

    @Override
    public int getBannerAdResId() {
        return 0;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public Callback<Result2<String>> getResultCallback() {
        return null;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This method sets no content view, so the findViewById calls below find views only if
        // super.onCreate has inflated the layout named by getLayoutResId.
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbarController = new ToolbarWDVH(toolbar);
        toolbarController.titleTv.setText(R.string.inbox);

        ImageView backIv = new ImageView(this);
        backIv.setImageResource(R.drawable.abc_ic_ab_back_material);
        backIv.setScaleType(ImageView.ScaleType.CENTER);
        backIv.setOnClickListener(new BackClickListener(this));
        toolbarController.toolbarLeftButton1Container.addView(backIv);
        toolbarController.toolbarLeftButton1Container.setVisibility(View.VISIBLE);

        ImageView settingsIv = new ImageView(this);
        settingsIv.setImageResource(android.R.drawable.ic_menu_preferences);
        settingsIv.setScaleType(ImageView.ScaleType.CENTER);
        settingsIv.setOnClickListener(new NotificationSettingsClickListener(this));
        toolbarController.setRightButton1Content(settingsIv);

        recyclerView = findViewById(R.id.messages_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Follows the device's 24-hour setting, so the same time shows as 14:05 or as 2:05 PM.
        SimpleDateFormat timeFormat = new SimpleDateFormat(DateFormat.is24HourFormat(this) ? "HH:mm" : "h:mm a", Locale.getDefault());
        // Color.GRAY is passed as the fallback for colorAccent.
        adapter = new MessageAdapter(getPrimaryColor(),
                ColorHelper.resolveColorAttribute(this, R.attr.colorAccent, Color.GRAY), timeFormat,
                new InboxMessageActionListener(this));
        recyclerView.setAdapter(adapter);

        // The view model is scoped to this activity, so the same instance survives rotation.
        // Observing with the activity as owner stops updates once the activity is destroyed.
        viewModel = new ViewModelProvider(this).get(MeasurementListViewModel.class);
        viewModel.getMessages().observe(this, new MessagesObserver(this));
    }

    /**
     * Monthly report of a message created in messageMonth (0 to 11): the report is about the
     * month before.
     */
    public void openInReview(int messageMonth) {
        // January (0) maps to December (11), and any other month steps back by one; for example, 5
        // gives 4.
        int month = messageMonth == 0 ? Calendar.DECEMBER : messageMonth - 1;
        Calendar start = Calendar.getInstance();
        // A report month later than the current month must belong to last year. In March (2), a
        // message month of 0 gives month 11, which is greater than 2, so the previous year is
        // used.
        int year = month > start.get(Calendar.MONTH) ? start.get(Calendar.YEAR) - 1 : start.get(Calendar.YEAR);
        // Clearing drops the current time of day, so start falls at midnight on the first of the
        // month.
        start.clear();
        start.set(year, month, 1);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MONTH, 1);
        AppLogger.logDebug(TAG, "openInReview() month: " + month + ", year: " + year);
        showLoading(true);
        // Subtracting 1 from end makes the range close at the last millisecond of the month.
        // Adding one month to December rolls end into January of the next year.
        viewModel.loadInReviewStats(viewModel.profileId, month, start.getTimeInMillis(),
                end.getTimeInMillis() - 1, new MonthlyReviewCallback(this, month));
    }

    /**
     * Yearly report of year; messageYear is the year the message was created in (December of
     * the same year or January of the next).
     */
    public void openInReviewForYear(int year, int messageYear) {
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(year, Calendar.JANUARY, 1);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.YEAR, 1);
        AppLogger.logDebug(TAG, "openInReviewForYear() year: " + year + ", messageYear: " + messageYear);
        showLoading(true);
        // The year goes in the argument where openInReview passes the month; messageYear is only
        // logged.
        viewModel.loadInReviewStats(viewModel.profileId, year, start.getTimeInMillis(),
                end.getTimeInMillis() - 1, new YearlyReviewCallback(this, year, AppSettings.getDaysFromInstall()));
    }

    /**
     * The main screen runs the action; the inbox closes.
     */
    public void performAppAction(AppAction action) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(AppAction.EXTRA_APP_ACTION, action.ordinal());
        // If the main screen is already in the task, the activities above it are cleared and it
        // receives this intent through onNewIntent instead of starting a new instance. The action
        // travels as its ordinal, so AppAction's order matters.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the message's link, if it has one.
     */
    public void openMessage(Message message) {
        AppLogger.logDebug(TAG, "openMessage() " + message);
        // TextUtils.isEmpty is true for null as well as for an empty string, so a message without
        // a link does nothing.
        if (!TextUtils.isEmpty(message.getUrl())) {
            AppStrings.startIfResolves(this, AppStrings.getViewUrlIntent(message.getUrl()));
        }
    }
}
