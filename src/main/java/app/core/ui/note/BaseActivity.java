/*
 * Builds a text entry screen from intent extras: title texts, close label, hint, an optional
 * length limit and the starting text. Tapping send either starts the confirmation, which switches
 * to the saving title and fades the note, or, while the button shows cancel, undoes all of that.
 * Both branches share fadeAnimator so that the cancel path can stop a fade that is still running.
 */
package app.core.ui.note;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvevel.commonutils.widget.SendFab;
import com.valvino.bodydiary.R;

/**
 * Text entry screen: the send button starts a short confirmation that a second tap cancels; the
 * subclass schedules and cancels the confirmation, which ends the screen with the text.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public View toolbarContainer;
    public TextView titleTv;
    public View noteContainer;
    public EditText inputEt;
    public SendFab sendFab;
    public ObjectAnimator fadeAnimator;

    public String title;
    public String savingTitle;
    public String confirmedTitle;
    public String emptyInputError;
    public boolean confirmed;

    public abstract void scheduleNoteConfirm();

    public abstract void cancelNoteConfirm();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_text);

        toolbarContainer = findViewById(R.id.toolbar_container);
        titleTv = findViewById(R.id.title_tv);
        noteContainer = findViewById(R.id.note_container);
        inputEt = findViewById(R.id.input_et);
        sendFab = findViewById(R.id.send_fab);
        TextView closeTv = findViewById(R.id.close_tv);

        title = getIntent().getStringExtra("EXTRA_TITLE");
        savingTitle = getIntent().getStringExtra("EXTRA_SAVING_TITLE");
        confirmedTitle = getIntent().getStringExtra("EXTRA_CONFIRMED_TITLE");
        emptyInputError = getIntent().getStringExtra("EXTRA_EMPTY_INPUT_ERROR");
        closeTv.setText(getIntent().getStringExtra("EXTRA_CLOSE_LABEL"));
        closeTv.setOnClickListener(v -> finish());

        inputEt.setHint(getIntent().getStringExtra("EXTRA_HINT"));
        // A missing extra gives -1, and 0 is handled the same way, so the field gets no length
        // filter. A value of 40 replaces the field's filters with one that caps input at 40
        // characters.
        int maxLength = getIntent().getIntExtra("EXTRA_MAX_LENGTH", -1);
        if (maxLength > 0) {
            inputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // The text is set after the filter, and TextView runs its filters on setText, so a
        // starting text longer than the limit is cut down to it.
        inputEt.setText(getIntent().getStringExtra("EXTRA_TEXT"));
        // Activity.setTitle calls onTitleChanged, which copies the title into titleTv.
        setTitle(title);

        sendFab.setOnClickListener(v -> onSendClicked());
    }

    @Override
    public void onTitleChanged(CharSequence newTitle, int color) {
        super.onTitleChanged(newTitle, color);
        // titleTv is null until onCreate looks it up, so a title change before then only reaches
        // the superclass.
        if (titleTv != null) {
            titleTv.setText(newTitle);
        }
    }

    /**
     * While confirming, a tap cancels and restores the screen; otherwise a non-empty text starts
     * the confirmation.
     */
    public void onSendClicked() {
        if (!sendFab.active) {
            return;
        }
        if (sendFab.showingCancel) {
            cancelNoteConfirm();
            if (fadeAnimator != null) {
                fadeAnimator.cancel();
            }
            // Cancelling the animator leaves the alpha wherever the fade stopped, for example 0.7,
            // so it is set back to fully opaque.
            noteContainer.setAlpha(1f);
            sendFab.animateToggle();
            setTitle(title);
        } else if (TextUtils.isEmpty(inputEt.getText().toString().trim())) {
            Toast.makeText(this, emptyInputError, Toast.LENGTH_SHORT).show();
        } else {
            setTitle(savingTitle);
            sendFab.animateToggle();
            fadeAnimator = ObjectAnimator.ofFloat(noteContainer, "alpha", 1f, 0.5f);
            fadeAnimator.setDuration(300L);
            fadeAnimator.start();
            scheduleNoteConfirm();
        }
    }
}
