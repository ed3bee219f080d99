/*
 * Text watcher that shows a "length / max" counter in a TextInputLayout's error slot,
 * right-aligned, and grays it when the length is within the allowed range. The counter is rebuilt
 * after every edit and once on construction, reusing one builder and the same two span objects
 * each time.
 */
package app.ui.widget;

import android.graphics.Color;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;

import com.google.android.material.textfield.TextInputLayout;

public class CharCounter implements TextWatcher {

  public final SpannableStringBuilder text;

  public final AlignmentSpan alignSpan;
  public final ForegroundColorSpan colorSpan;

  public final TextInputLayout layout;
  public       int              minLength;
  public       int              maxLength;

  /**
   * The layout must already hold its edit text, because the constructor reads it to draw the first
   * counter.
   */
  public CharCounter(TextInputLayout layout, int minLength, int maxLength) {
    text = new SpannableStringBuilder();
    alignSpan = new AlignmentSpan.Standard(
        Layout.Alignment.ALIGN_OPPOSITE
    );
    this.layout = layout;
    colorSpan = new ForegroundColorSpan(Color.GRAY);
    this.minLength = minLength;
    this.maxLength = maxLength;
    updateCounter();
  }

  /**
   * Rebuilds the counter from the current edit text; with empty text nothing is appended, so an
   * empty builder is set as the error. Example: min 3, max 10 and 12 characters give "12 / 10"
   * with no gray span, while 5 characters give a gray "5 / 10".
   */
  public final void updateCounter() {
    text.clear();
    text.clearSpans();
    final int length = layout.getEditText().length();
    if (length > 0) {
      text.append(String.valueOf(length));
      text.append(" / ");
      text.append(String.valueOf(maxLength));
      text.setSpan(alignSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      final int curLength = layout.getEditText().length();
      final boolean valid = curLength >= minLength &&
              curLength <= maxLength;
      if (valid) {
        text.setSpan(colorSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      }
    }
    layout.setError(text);
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  @Override
  public void afterTextChanged(Editable editable) {
    updateCounter();
  }
}
