/*
 * Builds a dialog from the dialog_app layout. Callers may set texts, icon, listeners and button
 * colours before it is shown. Each setter stores its value in a field and, once onCreate has
 * looked the views up, also updates the view. onCreate replays every stored field onto the views,
 * so texts and icon show up whether they are set before or after showing. The colour setters only
 * change fields that onCreate reads, so they take effect only when called before the dialog is
 * created.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvino.bodydiary.R;

/**
 * The app's dialog: icon, title, message and up to three buttons (first = confirm, second =
 * cancel, third = neutral). Style 5 shows a progress spinner and style 4 is used with an icon.
 * Texts set before the dialog is shown are kept in the fields and put on the views in onCreate.
 */
public class AppDialog extends Dialog {

    public final Context context;
    public final int style;
    public int accentColor;
    public DialogTint tint = new DialogTint();

    public String title;
    public TextView titleView;
    public String message;
    public TextView messageView;
    public Drawable icon;
    public ImageView iconView;

    public String firstLabel;
    public String secondLabel;
    public String thirdLabel;
    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;
    public Drawable firstBackground;
    public Drawable secondBackground;
    public Drawable thirdBackground;
    public ColorStateList firstTextColor;
    public ColorStateList secondTextColor;
    public ColorStateList thirdTextColor;

    /**
     * A null listener means the button only closes the dialog.
     */
    public ButtonClickListener confirmClickListener;
    public ButtonClickListener cancelClickListener;
    public ButtonClickListener neutralClickListener;

    public AppDialog(Context context) {
        // null cannot be passed as an int, so this call goes to the ColorStateList constructor.
        // With all nulls, setButtonColors keeps the layout's backgrounds and text colours.
        this(context, 0, null, null, null, null, null, null);
    }

    public AppDialog(Context context, int style, Drawable firstBackground, Drawable secondBackground,
                     Drawable thirdBackground, int firstTextColor, int secondTextColor, int thirdTextColor) {
        // Each int colour becomes a single-state ColorStateList, which is never null, so these
        // text colours are always applied.
        this(context, style, firstBackground, secondBackground, thirdBackground, ColorStateList.valueOf(firstTextColor),
                ColorStateList.valueOf(secondTextColor), ColorStateList.valueOf(thirdTextColor));
    }

    public AppDialog(Context context, int style, Drawable firstBackground, Drawable secondBackground,
                     Drawable thirdBackground, ColorStateList firstTextColor, ColorStateList secondTextColor,
                     ColorStateList thirdTextColor) {
        super(context);
        this.context = context;
        this.style = style;
        this.firstBackground = firstBackground;
        this.secondBackground = secondBackground;
        this.thirdBackground = thirdBackground;
        this.firstTextColor = firstTextColor;
        this.secondTextColor = secondTextColor;
        this.thirdTextColor = thirdTextColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds content, or the
        // window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_app);
        iconView = findViewById(R.id.dialog_icon);
        titleView = findViewById(R.id.dialog_title);
        messageView = findViewById(R.id.dialog_message);
        tint.progressBar = findViewById(R.id.dialog_progress);
        // Only style 5 shows the spinner; every other style hides it.
        tint.progressBar.setVisibility(style == 5 ? View.VISIBLE : View.GONE);
        // The spinner exists at this point, so a colour set on tint earlier is applied here.
        tint.apply();
        firstButton = findViewById(R.id.dialog_first_button);
        secondButton = findViewById(R.id.dialog_second_button);
        thirdButton = findViewById(R.id.dialog_third_button);
        firstButton.setOnClickListener(v -> onButtonClicked(confirmClickListener));
        secondButton.setOnClickListener(v -> onButtonClicked(cancelClickListener));
        thirdButton.setOnClickListener(v -> onButtonClicked(neutralClickListener));
        setButtonColors(firstButton, firstBackground, firstTextColor);
        setButtonColors(secondButton, secondBackground, secondTextColor);
        setButtonColors(thirdButton, thirdBackground, thirdTextColor);
        // These calls put values stored before the views existed onto the views; empty texts and a
        // null icon hide their views.
        setIcon(icon);
        setTitle(title);
        setMessage(message);
        setConfirmButton(firstLabel);
        setCancelButton(secondLabel);
        setNeutralButton(thirdLabel);
    }

    private void onButtonClicked(ButtonClickListener listener) {
        if (listener != null) {
            // A listener has to dismiss the dialog itself if it should close; this method
            // dismisses only when there is no listener.
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    private static void setButtonColors(Button button, Drawable background, ColorStateList textColor) {
        // A null background or colour keeps whatever the layout gives the button.
        if (background != null) {
            button.setBackground(background);
        }
        if (textColor != null) {
            button.setTextColor(textColor);
        }
    }

    /**
     * Shows the text, or hides the view when the text is empty.
     */
    private static void showText(TextView view, String text) {
        // The view is null before onCreate; the caller has already stored the text in its field,
        // and onCreate shows it later.
        if (view != null) {
            view.setText(text);
            // A null or empty label hides the view, so setNeutralButton(null) leaves only the
            // other two buttons visible.
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Used in log lines to tell the dialogs apart.
     */
    public String getName() {
        // This is null when no title was set.
        return title;
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title is kept as a String and shown in the layout's own title view, because onCreate
        // removes the window title.
        this.title = title == null ? null : title.toString();
        showText(titleView, this.title);
    }

    public void setMessage(String message) {
        this.message = message;
        showText(messageView, message);
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        if (iconView != null) {
            iconView.setImageDrawable(icon);
            iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        }
    }

    public void setConfirmButton(String text) {
        firstLabel = text;
        showText(firstButton, text);
    }

    public void setCancelButton(String text) {
        secondLabel = text;
        showText(secondButton, text);
    }

    public void setNeutralButton(String text) {
        thirdLabel = text;
        showText(thirdButton, text);
    }

    /**
     * Only the field changes, and the button reads it in onCreate, so a call after the dialog was
     * created does not recolour the button.
     */
    public void setPositiveTextColor(int color) {
        firstTextColor = ColorStateList.valueOf(color);
    }

    public void setPositiveBackground(Drawable background) {
        firstBackground = background;
    }

    public void setNegativeTextColor(int color) {
        secondTextColor = ColorStateList.valueOf(color);
    }

    public void setNegativeBackground(Drawable background) {
        secondBackground = background;
    }

    public interface ButtonClickListener {
        void onClick(AppDialog dialog);
    }
}
