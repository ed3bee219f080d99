/*
 * Shows a read-only vertical list of all encouragement sentences. onCreate turns the string
 * resource ids from three constant arrays into text, in a fixed order, and hands the list to a
 * TextListAdapter. The base screen gets the layout, title and ad ids from the overridden getters.
 * A tap on the back arrow, wired by the binding class, calls onDiscardClicked, which goes back.
 */
package com.valvino.bodydiary.view.menu.settings;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.Callback;
import app.core.Result2;
import app.ui.settings.TextListAdapter;

import butterknife.OnClick;
import butterknife.Optional;

import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.base.RightSlidingActivityBase;

import java.util.ArrayList;

public class WordsOfEncouragementActivity extends RightSlidingActivityBase {

  public static final String TAG = WordsOfEncouragementActivity.class.getSimpleName();

  @Override public String getTag() {
    return TAG;
  }

  /**
   * super.onCreate runs first, because findViewById returns null if no content view has been set
   * when it is called.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    RecyclerView recyclerView = findViewById(R.id.words_rc);

    // The items keep their array order: all "excellent" sentences, then "positive", then
    // "motivate". With arrays of 5, 4 and 3 ids, the list has 12 rows in that order.
    ArrayList<String> items = new ArrayList<>();

    for (int stringRes : Constants.WW_EXCELLENT) {
      items.add(getString(stringRes));
    }
    for (int stringRes : Constants.WW_POSITIVE) {
      items.add(getString(stringRes));
    }
    for (int stringRes : Constants.WW_MOTIVATE) {
      items.add(getString(stringRes));
    }

    TextListAdapter adapter = new TextListAdapter(items);

    // The list is built once and never changed, so the RecyclerView's size does not need to depend
    // on the adapter's contents.
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    recyclerView.setAdapter(adapter);
  }

  @OnClick @Optional public void onDiscardClicked() {
    onBackPressed();
  }

  /**
   * Returns null, so this screen supplies no result callback.
   */
  @Override public Callback<Result2<String>> getResultCallback() {
    return null;
  }

  @Override public int getScreenTitleRes() {
    return R.string.words_of_encouragement;
  }

  @Override public int getBannerAdResId() {
    return R.string.banner_words_of_encouragement_activity;
  }

  @Override public int getAdPlacementId() {
    return R.string.interstitial_words_of_encouragement_activity;
  }

  @Override public int getLayoutResId() {
    return R.layout.activity_words_of_encouragement;
  }

  @Override public boolean isActivityLevel() {
    return true;
  }
}
