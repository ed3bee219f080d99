/*
 * Lists the supported languages and saves the picked one. Unlike the font screen, it extends
 * BaseBillingActivity and has no premium check. Checking an item stores the language through
 * AppSettings.setLanguage, sets RESULT_OK with no data and finishes. A plain item click only calls
 * onSelectionChanged, whose body is empty, so it changes nothing.
 */
package com.valvino.bodydiary.view.menu.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;

import app.log.AppLogger;
import app.ui.common.BaseBillingActivity;
import app.about.list.FontListAdapter;
import app.about.list.NamedItem;
import app.core.Callback;
import app.core.Result2;
import app.recycler.holder.SelectionCallback;

import java.lang.ref.WeakReference;

public class LanguagesActivity extends BaseBillingActivity implements SelectionCallback {

	public static final String TAG = LanguagesActivity.class.getSimpleName();

	@BindView(R.id.toolbar)
	public Toolbar toolbar;

	@BindView(R.id.options_rv)
	public RecyclerView recyclerView;

	@Override
	public Callback<Result2<String>> getResultCallback() {
		return null;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_options_list;
	}

	@Override
	public int getBannerAdResId() {
		return R.string.banner_languages_activity;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public RecyclerView getRecyclerView() {
		return recyclerView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ButterKnife.bind(this, getWindow().getDecorView());
		setSupportActionBar(toolbar);

		setTitle(R.string.languages);

		recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		recyclerView.setHasFixedSize(true);
		// The adapter is held only in a local and built with the four-argument constructor, unlike
		// the font screen's five. The current language from AppSettings is given as the
		// preselected item.
		FontListAdapter adapter = new FontListAdapter(new WeakReference<Context>(this), this, AppSettings.getLanguage(), Constants.Language.values());
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onItemCheckChanged(Object item, int position, boolean checked) {
		onLanguageSelected((NamedItem) item);
	}

	@Override
	public void onItemClick2(Object item, int position) {
		NamedItem namedItem = (NamedItem) item;
		onSelectionChanged();
	}

	public void onSelectionChanged() {
	}

	public void onLanguageSelected(NamedItem namedItem) {
		AppLogger.logDebug(TAG, "onItemClick() " + namedItem.getDisplayName(this));
		AppSettings.setLanguage(this, (Constants.Language) namedItem);
		// The result carries no Intent, so the caller learns only that a language was chosen; the
		// new value itself lives in AppSettings.
		setResult(RESULT_OK);
		finish();
	}

	@OnClick
	public void onBackIvClicked() {
		super.onBackPressed();
	}
}
