/*
 * Numeric keypad dialog: key listeners feed updateInput, which edits value, lets the host activity
 * or parent fragment observe and reformat it, shows it in the display and enables the positive
 * button only when saving is allowed. Options come from the fragment arguments or saved state, and
 * colors come from the theme's styled attributes. The confirm and cancel buttons report to the
 * listener that findListener returns and then dismiss. The fragment is retained and not
 * cancelable, so value and the other fields outlive configuration changes.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.gridlayout.widget.GridLayout;

import com.valvino.bodydiary.R;

public class NumberPickerDialog extends DialogFragment {
  /**
   * Keys are prefixed with the package and are shared by the arguments and the saved state;
   * readArguments and onSaveInstanceState use the same ones.
   */
  public static final  String ARG_VALUE                  = NumberPickerDialog.class.getPackage()
      + ".ARG_VALUE";
  public static final  String ARG_CONFIRM_TEXT           = NumberPickerDialog.class.getPackage()
      + ".ARG_CONFIRM_TEXT";
  public static final  String ARG_CANCEL_TEXT            = NumberPickerDialog.class.getPackage()
      + ".ARG_CANCEL_TEXT";
  public static final  String ARG_ALLOW_SAVING_EMPTY_TEXT =
      NumberPickerDialog.class.getPackage() + ".ARG_ALLOW_SAVING_EMPTY_TEXT";
  public static final  String ARG_DIALOG_TYPE            = NumberPickerDialog.class.getPackage() + ".ARG_DIALOG_TYPE";
  /**
   * These aliases hold the very same keys, so writing under either name sets one entry.
   */
  public static final  String ARG_TYPE                   = ARG_DIALOG_TYPE;
  public static final  String ARG_INPUT_TYPE             = ARG_DIALOG_TYPE;
  public static final  String ARG_POSITIVE_TEXT          = ARG_CONFIRM_TEXT;
  public static final  String ARG_NEGATIVE_TEXT          = ARG_CANCEL_TEXT;
  /**
   * Callers pass these two, but this dialog reads neither: it is never cancelable and always has
   * both buttons.
   */
  public static final  String ARG_CANCELABLE             = NumberPickerDialog.class.getPackage() + ".ARG_CANCELABLE";
  public static final  String ARG_SHOW_BUTTONS           = NumberPickerDialog.class.getPackage() + ".ARG_SHOW_BUTTONS";
  public static final  Companion Companion               = new Companion();
  /**
   * Style used both for setStyle and as the source of the keypad colors in onCreateDialog.
   */
  public               int    themeRes                   = R.style.KeyboardNumberTheme;
  public               View   contentView;
  public               AlertDialog dialog;
  /**
   * Current text of the value; it starts empty and is what the confirm button sends.
   */
  public               String value                      = "";
  public               String confirmText;
  public               String cancelText;
  public               boolean allowSavingEmpty;
  public               int dialogType;
  /**
   * Value handed to setValue before the display exists; onCreateDialog consumes it and sets it
   * back to null.
   */
  public               String   pendingValue;
  public               TextView titleView;
  public               String   title;
  public               TextView display;
  public               android.widget.ImageView backspaceButton;
  public               boolean hideSpecialKey;
  /**
   * The value display is always shown; callers set this, nothing reads it.
   */
  public               boolean showValueInput;
  /**
   * When set, it is used in place of the host activity or parent fragment.
   */
  public               NumberPickerListener listener;

  /**
   * Fragments are recreated through this no-argument constructor, so options travel in the
   * arguments bundle rather than in constructor parameters.
   */
  public NumberPickerDialog() {
  }

  public static NumberPickerDialog newInstance(int dialogType, String confirmText, String cancelText,
                                               boolean allowSavingEmpty) {
    final Bundle args = new Bundle();
    args.putInt(ARG_DIALOG_TYPE, dialogType);
    args.putString(ARG_CONFIRM_TEXT, confirmText);
    args.putString(ARG_CANCEL_TEXT, cancelText);
    args.putBoolean(ARG_ALLOW_SAVING_EMPTY_TEXT, allowSavingEmpty);
    final NumberPickerDialog dialog = new NumberPickerDialog();
    dialog.setArguments(args);
    return dialog;
  }

  /**
   * Holder of newInstance, reached as NumberPickerDialog.Companion.
   */
  public static final class Companion {
    public NumberPickerDialog newInstance(int dialogType, String confirmText, String cancelText,
                                          boolean allowSavingEmpty) {
      return NumberPickerDialog.newInstance(dialogType, confirmText, cancelText, allowSavingEmpty);
    }
  }

  /**
   * Returns false and dismisses when the dialog is already added, so a caller that checks this
   * toggles the dialog off instead of showing another copy.
   */
  public boolean canShow() {
    if (isAdded()) {
      dismiss();
      return false;
    }
    return true;
  }

  @SuppressWarnings("ConstantConditions")
  public final NumberPickerListener findListener() {
    final FragmentActivity activity = getActivity();
    final Fragment fragment = getParentFragment();
    if (this.listener != null) {
      return this.listener;
    }
    NumberPickerListener listener = null;
    if (activity instanceof NumberPickerListener) {
      listener = (NumberPickerListener) activity;
    } else if (fragment instanceof NumberPickerListener) {
      listener = (NumberPickerListener) fragment;
    }
    return listener;
  }

  /**
   * Confirm text, cancel text and the empty-saving flag keep their field values when their keys
   * are absent, while dialogType falls back to 0, the plain layout.
   */
  public final void readArguments(Bundle args) {
    if (args.containsKey(ARG_CONFIRM_TEXT)) {
      confirmText = args.getString(ARG_CONFIRM_TEXT);
    }
    if (args.containsKey(ARG_CANCEL_TEXT)) {
      cancelText = args.getString(ARG_CANCEL_TEXT);
    }
    if (args.containsKey(ARG_ALLOW_SAVING_EMPTY_TEXT)) {
      allowSavingEmpty = args.getBoolean(ARG_ALLOW_SAVING_EMPTY_TEXT);
    }
    dialogType = args.getInt(ARG_DIALOG_TYPE, 0);
  }

  /**
   * Disables the positive button only when empty saving is not allowed and the display holds no
   * text; a missing display leaves the button enabled.
   */
  public final void updateConfirmEnabled() {
    if (dialog != null) {
      if (!allowSavingEmpty &&
          (display != null && display.getText() != null && display.getText().length() == 0)) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
      } else {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
      }
    }
  }

  /**
   * Before onCreateDialog has found the display, the value waits in pendingValue; afterwards it is
   * shown at once. Neither path runs the input callbacks or formatInput.
   */
  public void setValue(String pendingValue) {
    this.pendingValue = pendingValue;
    if (display != null) {
      value = this.pendingValue;
      this.pendingValue = null;
      display.setText(value);
      updateConfirmEnabled();
    }
  }

  public void setListener(NumberPickerListener listener) {
    this.listener = listener;
  }

  /**
   * Hides the special key, the minus sign, for values that can't be negative.
   */
  public void setSignDisabled(boolean signDisabled) {
    hideSpecialKey = signDisabled;
  }

  /**
   * The picker layouts have no subtitle line, so this shows nothing.
   */
  public void setSubtitle(String subtitle) {
  }

  /**
   * The text is kept so that onCreateDialog can apply it when the title view is created later.
   */
  public void setTitle(String title) {
    this.title = title;
    if (this.titleView != null) {
      this.titleView.setText(title);
    }
  }

  /**
   * Applies a key press: an empty input deletes the last character, a null input clears the value.
   */
  public final void updateInput(String input) {
    // Example with value "12": input "" gives "1", input "3" gives "123", and null gives ""; a
    // backspace on an empty value leaves it empty.
    try {
      final String oldValue = this.value;
      if (input != null) {
        if (input.isEmpty()) {
          if (value.length() > 0) {
            value = value.substring(0, value.length() - 1);
          }
        } else {
          value += input;
        }
      } else {
        value = "";
      }
      // Both callbacks run after the edit is applied and receive the old value and the raw input;
      // the activity is used before the parent fragment.
      final FragmentActivity activity = getActivity();
      final Fragment fragment = getParentFragment();
      PickerCallback callback = null;
      if (activity instanceof PickerCallback) {
        callback = (PickerCallback) activity;
      } else if (fragment instanceof PickerCallback) {
        callback = (PickerCallback) fragment;
      }
      if (callback != null) {
        callback.onBeforeInput(this, oldValue, input);
        callback.onInputApplied(this, oldValue, value, input);
      }
      // The formatter's result replaces value, so the display, onValueChanged and a later confirm
      // all see the formatted text, while onInputApplied saw the unformatted text.
      final FragmentActivity loadActivity = getActivity();
      final Fragment loadFragment = getParentFragment();
      ProfileLoadListener loadListener = null;
      if (loadActivity instanceof ProfileLoadListener) {
        loadListener = (ProfileLoadListener) loadActivity;
      } else if (loadFragment instanceof ProfileLoadListener) {
        loadListener = (ProfileLoadListener) loadFragment;
      }
      if (loadListener != null) {
        this.value = loadListener.formatInput(this, value);
      }
      if (display != null) {
        this.display.setText(this.value);
      }
      if (callback != null) {
        callback.onValueChanged(this, this.value);
      }
      updateConfirmEnabled();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Back presses and outside touches can't dismiss the dialog, which leaves closing it to the
    // buttons or to a repeated show.
    setCancelable(false);
    // The retained fragment keeps fields such as listener, title and value across configuration
    // changes.
    setRetainInstance(true);
    super.onCreate(savedInstanceState);
    // Saved state wins over the arguments because onSaveInstanceState writes the same keys with
    // the latest values.
    if (savedInstanceState != null) {
      readArguments(savedInstanceState);
    } else if (getArguments() != null) {
      readArguments(getArguments());
    }
    setStyle(STYLE_NO_TITLE, themeRes);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // dialogType 1 selects the layout with a percentage key; any other value selects the plain
    // layout.
    contentView =
        getActivity().getLayoutInflater().inflate(
            dialogType == 1
                ? R.layout.rpolicante_dialog_picker_with_percentage
                : R.layout.rpolicante_dialog_picker, null);
    final View specialKey = contentView.findViewById(R.id.special_key);
    if (specialKey != null) {
      // INVISIBLE rather than GONE keeps the key's space, so the rest of the layout does not
      // shift.
      specialKey.setVisibility(hideSpecialKey ? View.INVISIBLE : View.VISIBLE);
    }
    dialog = new AlertDialog.Builder(
        getContext(),
        themeRes
    )
        .setView(contentView)
        .setPositiveButton(confirmText, new PickerConfirmListener(this))
        .setNegativeButton(cancelText, new PickerCancelListener(this))
        .create();
    titleView = contentView.findViewById(R.id.title_tv);
    if (this.title != null) {
      titleView.setText(this.title);
    }
    // Indexes into this array follow the order of KeypadAttrs; each color falls back to a platform
    // color when the theme does not set it.
    final TypedArray a = getContext().obtainStyledAttributes(themeRes, KeypadAttrs.PICKER_ATTRS);
    int
        fontColor =
        a.getColor(4, ContextCompat.getColor(getContext(), android.R.color.secondary_text_light));
    int
        dispBackground =
        a.getColor(3, ContextCompat.getColor(getContext(), android.R.color.transparent));
    display = contentView.findViewById(R.id.rpolicante_dialog_picker_display);
    display.setBackgroundColor(dispBackground);
    display.setTextColor(fontColor);
    // Value precedence is a pending setValue, then the saved value, and otherwise the field as it
    // stands, which a retained instance keeps.
    if (pendingValue != null) {
      value = pendingValue;
      pendingValue = null;
    } else if (savedInstanceState != null && savedInstanceState.containsKey(ARG_VALUE)) {
      value = savedInstanceState.getString(ARG_VALUE, "");
    }
    display.setText(value);

    final int
        backspaceColor =
        a.getColor(2, ContextCompat.getColor(getContext(), android.R.color.secondary_text_light));
    final int bkgColor = a.getColor(1, ContextCompat.getColor(getContext(), android.R.color.transparent));
    backspaceButton = contentView.findViewById(R.id.rpolicante_dialog_picker_backspace);
    backspaceButton.setColorFilter(backspaceColor, PorterDuff.Mode.SRC_IN);
    // The root view of the content gets this background color, not only the backspace button.
    backspaceButton.getRootView().setBackgroundColor(bkgColor);
    backspaceButton.setOnClickListener(new BackspaceClickListener(this));
    backspaceButton.setOnLongClickListener(new ClearLongClickListener(this));
    int
        color =
        a.getColor(0, ContextCompat.getColor(getContext(), android.R.color.background_light));
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(color));
    final DigitClickListener listener = new DigitClickListener(this);
    final int
        keyColor =
        a.getColor(6, ContextCompat.getColor(getContext(), android.R.color.secondary_text_light));
    int
        specialColor =
        a.getColor(5, ContextCompat.getColor(getContext(), android.R.color.transparent));

    // Only text-view children get the digit listener and the key color, so each such key appends
    // its own label.
    final GridLayout grid = contentView.findViewById(R.id.rpolicante_dialog_picker_grid);
    for (int i = 0; i < grid.getChildCount(); i++) {
      if (grid.getChildAt(i) instanceof TextView) {
        TextView key = (TextView) grid.getChildAt(i);
        key.setTextColor(keyColor);
        key.setOnClickListener(listener);
      }
    }
    // Every color is read before the typed array is recycled, because it may not be used
    // afterwards.
    a.recycle();
    return dialog;
  }

  @Override
  public void onDestroyView() {
    // With a retained instance, clearing the dismiss message keeps the dialog from being dismissed
    // when its view is destroyed on a configuration change.
    if (getDialog() != null && getRetainInstance())
      getDialog().setDismissMessage(null);
    super.onDestroyView();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Writes the keys that readArguments and onCreateDialog read back; listener and title are not
    // stored here.
    outState.putString(ARG_VALUE, value);
    outState.putInt(ARG_DIALOG_TYPE, dialogType);
    outState.putString(ARG_CONFIRM_TEXT, confirmText);
    outState.putString(ARG_CANCEL_TEXT, cancelText);
    outState.putBoolean(ARG_ALLOW_SAVING_EMPTY_TEXT, allowSavingEmpty);
  }

  @Override
  public void onStart() {
    super.onStart();
    // The positive button exists only once the dialog is shown, so the first enable check runs
    // here.
    updateConfirmEnabled();
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    if (isAdded()) {
      dismiss();
    } else {
      super.show(manager, tag);
    }
  }
}
