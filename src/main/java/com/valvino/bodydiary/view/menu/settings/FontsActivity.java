/*
 * Lists the available fonts and saves the picked one as the app font. A FontListAdapter shows
 * Constants.Font values with the current AppSettings font marked, and it is locked while the user
 * is not premium. Both the check and the click callbacks route to the same logic. For premium
 * users that logic stores the font and finishes; otherwise it opens the go-premium screen without
 * saving.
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
import com.valvino.bodydiary.view.base.ToolbarActivityBase;

import app.log.AppLogger;
import app.about.list.FontListAdapter;
import app.about.list.NamedItem;
import app.core.Callback;
import app.core.Result2;
import app.recycler.holder.SelectionCallback;

import java.lang.ref.WeakReference;

public class FontsActivity extends ToolbarActivityBase implements SelectionCallback {

	public static final String TAG = FontsActivity.class.getSimpleName();

	@BindView(R.id.toolbar)
	public Toolbar toolbar;

	@BindView(R.id.options_rv)
	public RecyclerView recyclerView;
	public FontListAdapter adapter;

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
		return R.string.banner_fonts_activity;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	/**
	 * Uses adapter, so it relies on onCreate having created it first; otherwise adapter is null
	 * and this throws. It keeps the go-premium text and the adapter lock in step with the flag.
	 */
	@Override
	public void refreshSubscriptions(boolean premium) {
		super.refreshSubscriptions(premium);
		showGoPremiumTv(!this.premium);
		adapter.setLocked(!this.premium);
	}

	@Override
	public RecyclerView getRecyclerView() {
		return recyclerView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Binding must come before setSupportActionBar and the recycler setup, because it is what
		// fills toolbar and recyclerView.
		ButterKnife.bind(this, getWindow().getDecorView());
		setSupportActionBar(toolbar);

		setTitle(R.string.font);

		recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		recyclerView.setHasFixedSize(true);
		adapter = new FontListAdapter(new WeakReference<Context>(this), this, AppSettings.getFont(), Constants.Font.values(), true);
		recyclerView.setAdapter(adapter);
		adapter.setLocked(!premium);
	}

	@Override
	public void onItemCheckChanged(Object item, int position, boolean checked) {
		onFontChecked((NamedItem) item);
	}

	@Override
	public void onItemClick2(Object item, int position) {
		onFontClicked((NamedItem) item);
	}

	/**
	 * The cast holds because the adapter is given only Constants.Font values; onFontClicked
	 * repeats the same steps for a plain click.
	 */
	public void onFontChecked(NamedItem namedItem) {

		AppLogger.logDebug(TAG, "onChecked() " + namedItem.getDisplayName(this) + ", premium: " + premium);

		if (premium) {
			AppSettings.setFont((Constants.Font) namedItem);
			finish();
		} else {
			openGoPremiumActivity(false);
		}
	}

	public void onFontClicked(NamedItem namedItem) {

		AppLogger.logDebug(TAG, "onClicked() " + namedItem.getDisplayName(this) + ", premium: " + premium);

		if (premium) {
			AppSettings.setFont((Constants.Font) namedItem);
			finish();
		} else {
			openGoPremiumActivity(false);
		}
	}

	@OnClick
	public void onBackIvClicked() {
		super.onBackPressed();
	}
}
