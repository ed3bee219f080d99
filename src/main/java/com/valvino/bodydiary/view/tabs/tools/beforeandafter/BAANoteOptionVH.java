/*
 * Connects the note input on the before/after screen to the photo card. A text watcher copies the
 * typed note onto the card's text view, and a CharCounter tracks the same 40-character limit on
 * the surrounding input layout. The listener passed in must be the NoteOptionListener class from
 * the listeners package, because the watcher casts it to reach the activity's photo card holder.
 */
package com.valvino.bodydiary.view.tabs.tools.beforeandafter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.valvino.bodydiary.R;

import app.ui.widget.CharCounter;

public class BAANoteOptionVH {

    @BindView(R.id.user_text_et)
    public EditText userTextEt;

    @BindView(R.id.user_text_til)
    public TextInputLayout userTextInputLayout;

    public BAANoteOptionVH(final ViewGroup container, final NoteOptionListener listener) {
        // Binding must come first because both watchers are attached to userTextEt.
        ButterKnife.bind(this, container);

        TextWatcher tw = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Text over 40 characters is not copied, so the card keeps the last text within
                // the limit. The same 40 is given to CharCounter.
                if (s.length() <= 40) {
                    String text = s.toString();
                    // Mirror the note onto the photo card, revealing the label once it has text
                    BAAPhotoCardVH photoCardVH = ((app.beforeandafter.listeners.NoteOptionListener) listener).activity.photoCardVh;
                    photoCardVH.userTextOnPic.setText(text);
                    // The label is only ever revealed here. Clearing the note sets empty text but
                    // leaves the label visible.
                    if (!TextUtils.isEmpty(text) && photoCardVH.userTextOnPic.getVisibility() == View.GONE) {
                        photoCardVH.userTextOnPic.setVisibility(View.VISIBLE);
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        };

        CharCounter charLimitTextWatcher =
                new CharCounter(userTextInputLayout, 0,
                        40);

        // Both watchers are registered on the same field. The copy watcher is added first, ahead
        // of the counter.
        userTextEt.addTextChangedListener(tw);
        userTextEt.addTextChangedListener(charLimitTextWatcher);


    }

    /**
     * An empty interface: the constructor uses its argument only through the cast inside
     * afterTextChanged.
     */
    public interface NoteOptionListener {
    }
}
