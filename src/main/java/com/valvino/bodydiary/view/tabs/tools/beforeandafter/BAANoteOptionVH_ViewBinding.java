/*
 * Looks up the note EditText and its TextInputLayout wrapper by id and assigns them to the holder.
 */
package com.valvino.bodydiary.view.tabs.tools.beforeandafter;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.valvino.bodydiary.R;

import butterknife.internal.Utils;

    public class BAANoteOptionVH_ViewBinding implements Unbinder {
        public BAANoteOptionVH_ViewBinding(BAANoteOptionVH vh, View view) {
            vh.userTextEt = Utils.castView(Utils.findRequiredView(view, R.id.user_text_et, "field 'userTextEt'"), R.id.user_text_et, "field 'userTextEt'", EditText.class);
            // The id must refer to a Material TextInputLayout, because the cast targets that
            // class.
            vh.userTextInputLayout = Utils.castView(Utils.findRequiredView(view, R.id.user_text_til, "field 'userTextInputLayout'"), R.id.user_text_til, "field 'userTextInputLayout'", TextInputLayout.class);
        }

        /**
         * Releases nothing, so both references remain set.
         */
        @Override
        public void unbind() {
        }
    }
