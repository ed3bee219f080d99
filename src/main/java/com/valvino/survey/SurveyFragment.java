/*
 * Shows one survey question, picked by index from the host activity, by reconfiguring a single
 * inflated layout for the question's numeric type: free text, a choice list, a choice list plus an
 * "other" text field, a rating bar, contact fields, or only the question text. Every answer change
 * goes straight to the host listener (setAnswer, checkOption, removeAnswer), keyed by
 * questionIndex; the fragment stores no answers itself. The host must implement the listener
 * before onCreate, since onCreate loads the question through it and onCreateView depends on that
 * question. A shared AtomicBoolean gates every text watcher so that clearing the "other" field in
 * code is not reported as an answer. A second flag makes typing in that field clear the list
 * selection only once per run of edits.
 */
package com.valvino.survey;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.trafi.ratingseekbar.RatingSeekBar;

import app.log.AppLogger;

import java.util.concurrent.atomic.AtomicBoolean;

public class SurveyFragment extends Fragment {
    /**
     * Bundle key written by newInstance and read back in onCreate; both sides must use this same
     * key.
     */
    private static final String ARG_QUESTION_INDEX = "ARG_QUESTION_INDEX";
    private final static String TAG = SurveyFragment.class.getSimpleName();
    /**
     * Host activity, set in onAttach; every answer change and every question lookup goes through
     * it.
     */
    private OnSurveyFragmentInteractionListener listener;
    private ScrollView scrollView;
    private TextView questionLine1Tv;
    private TextView questionLine2Tv;
    private View optionsRvContainer;
    private RecyclerView optionsRv;
    private TextInputEditText answerEt;
    private View answerEtContainer;
    private RatingSeekBar ratingView;
    private View otherAnswerEtContainer;
    private TextInputEditText otherAnswerEt;
    private View otherTvContainer;
    private TextView otherTv;
    private View contactInfoContainer;
    private EditText emailEt;
    private EditText nameEt;
    private EditText surnameEt;
    private EditText phoneEt;
    private TextInputLayout emailEtContainer;
    private TextInputLayout nameEtContainer;
    private TextInputLayout surnameEtContainer;
    private TextInputLayout phoneEtContainer;
    private int questionIndex;
    private Question question;
    /**
     * Stays false until one of the prepare methods sets it true, so for types 2 and 3 it remains
     * false. onOptionSelected flips it off only while it wipes otherAnswerEt. It is created in
     * onCreate, so the watchers set up in onCreateView can rely on it.
     */
    private AtomicBoolean isTextWatcherEnabled;
    /**
     * Set once typing in the "other" field has cleared the list selection, and reset when an
     * option is picked, so the next typing clears the list again.
     */
    private boolean isRvSelectionAlreadyCleared;

    public SurveyFragment() {
        // Required empty public constructor
    }

    /**
     * The index travels in the arguments Bundle rather than a constructor, so it survives when the
     * system recreates the fragment through the empty constructor.
     */
    public static SurveyFragment newInstance(int questionIndex) {
        SurveyFragment fragment = new SurveyFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_QUESTION_INDEX, questionIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time with a clear message instead of a NullPointerException later in
        // onCreate.
        if (context instanceof OnSurveyFragmentInteractionListener) {
            listener = (OnSurveyFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSurveyFragmentInteractionListener");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance; without arguments, getArguments() returns null
        // and this line throws.
        questionIndex = getArguments().getInt(ARG_QUESTION_INDEX);
        // The question is fetched once per fragment instance and cached; only the rating maximum
        // is fetched again later.
        question = listener.getQuestion(questionIndex);
        isTextWatcherEnabled = new AtomicBoolean(false);
        AppLogger.logInfo(TAG, "onCreate() questionIndex: " + questionIndex + ", "
                + question.firstLine);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.sur_fragment_question, container, false);
        bindViews(view);

        questionLine1Tv.setText(question.firstLine);
        // The second line is optional and is set to GONE so it takes no space.
        if (TextUtils.isEmpty(question.secondLine)) {
            questionLine2Tv.setVisibility(View.GONE);
        } else {
            questionLine2Tv.setVisibility(View.VISIBLE);
            questionLine2Tv.setText(question.secondLine);
        }

        // All types share one layout, so each case hides every container it doesn't use and shows
        // its own. Together with initRvOptions, type 2 gives a single-choice list, 3 a
        // multi-choice list, 4 and 7 the same with an "other" field, 5 a rating and 6 contact
        // fields. An unknown type is only logged, leaving the layout's default visibility.
        switch (question.type) {
            case 1: {
                hide(optionsRvContainer);
                hide(otherTvContainer);
                hide(otherAnswerEtContainer);
                hide(ratingView);
                hide(contactInfoContainer);
                show(answerEtContainer);
                // false: the free-text field has no list to deselect and gets no scroll-on-focus
                // behaviour.
                prepareEt(answerEt, false);
                if (!TextUtils.isEmpty(question.openAnswerHint)) {
                    answerEt.setHint(question.openAnswerHint);
                }
                break;
            }
            case 2:
            case 3: {
                hide(ratingView);
                hide(answerEtContainer);
                hide(otherTvContainer);
                hide(otherAnswerEtContainer);
                hide(contactInfoContainer);
                show(optionsRvContainer);
                initRvOptions();
                break;
            }
            case 4:
            case 7: {
                hide(ratingView);
                hide(answerEtContainer);
                hide(contactInfoContainer);
                show(optionsRvContainer);
                show(otherTvContainer);
                show(otherAnswerEtContainer);

                // true: typing here deselects the list once, and focusing the field scrolls it
                // into view. prepareEt sets the watcher flag before initRvOptions installs the
                // option callback that depends on it.
                prepareEt(otherAnswerEt, true);
                initRvOptions();
                if (!TextUtils.isEmpty(question.otherLine)) {
                    otherTv.setText(question.otherLine);
                }
                if (!TextUtils.isEmpty(question.otherHint)) {
                    otherAnswerEt.setHint(question.otherHint);
                }
                break;
            }
            case 5:{
                hide(optionsRvContainer);
                hide(otherTvContainer);
                hide(otherAnswerEtContainer);
                hide(answerEtContainer);
                hide(contactInfoContainer);
                show(ratingView);
                // The maximum is read from a fresh listener lookup rather than the cached
                // question.
                ratingView.setMax(listener.getQuestion(questionIndex).maxNumericValue);
                ratingView.setOnSeekBarChangeListener(new RatingSeekBarListener(this));
                break;
            }
            case 6:{
                hide(ratingView);
                hide(answerEtContainer);
                hide(otherTvContainer);
                hide(otherAnswerEtContainer);
                hide(optionsRvContainer);
                show(contactInfoContainer);

                // Each contact entry reveals the field of its kind and ties it to slot i, so
                // answers are stored per slot. Entries of no known kind are skipped, and fields
                // without an entry keep the layout's default visibility.
                for (int i = 0; i < question.contactInfoList.length; i++) {
                    final ContactInfo contactInfo = question.contactInfoList[i];
                    if (contactInfo.isEmail()){
                        emailEtContainer.setVisibility(View.VISIBLE);
                        emailEtContainer.setHint(contactInfo.getName());
                        // Autofill hints exist only from API 26, hence the version check; the
                        // surname field gets no hint.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            emailEtContainer.setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS);
                        }
                        prepareEt(emailEt, i);
                    } else if (contactInfo.isName()) {
                        nameEtContainer.setVisibility(View.VISIBLE);
                        nameEtContainer.setHint(contactInfo.getName());
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            nameEtContainer.setAutofillHints(View.AUTOFILL_HINT_NAME);
                        }
                        prepareEt(nameEt, i);
                    } else if (contactInfo.isSurname()) {
                        surnameEtContainer.setVisibility(View.VISIBLE);
                        surnameEtContainer.setHint(contactInfo.getName());
                        prepareEt(surnameEt, i);
                    } else if (contactInfo.isPhone()) {
                        phoneEtContainer.setVisibility(View.VISIBLE);
                        phoneEtContainer.setHint(contactInfo.getName());
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            phoneEtContainer.setAutofillHints(View.AUTOFILL_HINT_PHONE);
                        }
                        // The phone field uses a formatting watcher instead of the plain one.
                        preparePhoneEt(phoneEt, i);
                    }
                }
                break;
            }
            case 8:{
                hide(ratingView);
                hide(answerEtContainer);
                hide(otherTvContainer);
                hide(otherAnswerEtContainer);
                hide(optionsRvContainer);
                hide(contactInfoContainer);
                break;
            }
            default: {
                AppLogger.logError(TAG, "unhandled type: " + question.type);
                break;
            }
        }
        return view;
    }

    private void initRvOptions() {
        // Types 2 and 4 use the single-choice row layout; 3 and 7 fall to the multi-choice one.
        final OptionsArrayAdapter adapter = new OptionsArrayAdapter(
                (question.type == 2 || question.type == 4)
                        ? R.layout.sur_select_singlechoice : R.layout.sur_select_multichoice,
                question.options,
                new OnOptionSelectedListener() {

                    @Override
                    public void onOptionSelected(int optionIndex) {
                        AppLogger.logInfo(TAG, "onOptionSelected() " + optionIndex);
                        // compareAndSet succeeds only when watchers are enabled, that is for types
                        // 4 and 7. Turning the flag off while clearing the field keeps its watcher
                        // from sending an empty answer and from undoing the selection just made.
                        // The flag is turned back on afterwards.
                        if (isTextWatcherEnabled.compareAndSet(true, false)) {
                            isRvSelectionAlreadyCleared = false;
                            otherAnswerEt.setText("");
                            isTextWatcherEnabled.set(true);
                        }
                        // The option is recorded after any "other" text has been wiped.
                        listener.checkOption(questionIndex, optionIndex);
                    }

                    @Override
                    public void onOptionUnSelected(int optionIndex) {
                        AppLogger.logInfo(TAG, "onOptionUnSelected()" + optionIndex);
                        listener.removeAnswer(questionIndex, optionIndex);
                    }
                });
        // These calls run on the freshly bound RecyclerView each time onCreateView runs, so a
        // recreated view gets exactly one divider decoration.
        optionsRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        optionsRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        optionsRv.setItemAnimator(new DefaultItemAnimator());
        optionsRv.setHasFixedSize(true);
        optionsRv.setAdapter(adapter);
    }

    /**
     * Must run before any show or hide call. Views are looked up again on every onCreateView, so
     * the fields always point into the current view hierarchy.
     */
    private void bindViews(View view) {
        scrollView = view.findViewById(R.id.scroll_view);
        questionLine1Tv = view.findViewById(R.id.question_line_1_tv);
        questionLine2Tv = view.findViewById(R.id.question_line_2_tv);
        optionsRvContainer = view.findViewById(R.id.options_rv_container);
        optionsRv = view.findViewById(R.id.options_rv);
        answerEt = view.findViewById(R.id.answer_et);
        answerEtContainer = view.findViewById(R.id.answer_container);
        ratingView = view.findViewById(R.id.rating_view);
        otherAnswerEtContainer = view.findViewById(R.id.other_answer_container);
        otherAnswerEt = view.findViewById(R.id.other_answer_et);
        otherTvContainer = view.findViewById(R.id.other_tv_container);
        otherTv = view.findViewById(R.id.other_tv);
        contactInfoContainer = view.findViewById(R.id.contact_info_container);
        emailEt = view.findViewById(R.id.contact_info_email);
        nameEt = view.findViewById(R.id.contact_info_name);
        surnameEt = view.findViewById(R.id.contact_info_surname);
        emailEtContainer = view.findViewById(R.id.contact_info_email_container);
        nameEtContainer = view.findViewById(R.id.contact_info_name_container);
        surnameEtContainer = view.findViewById(R.id.contact_info_surname_container);
        phoneEtContainer = view.findViewById(R.id.contact_info_phone_container);
        phoneEt = view.findViewById(R.id.contact_info_phone);
    }

    private void hide(View view) {
        view.setVisibility(View.GONE);
    }

    private void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * The integer from the seek bar becomes this question's answer through the two-argument
     * setAnswer.
     */
    public void onRatingChanged(RatingSeekBar seekBar, int value) {
        listener.setAnswer(questionIndex, value);
    }

    /**
     * This can be called before onCreate (question null) or before onCreateView (views null),
     * hence the null checks. A type-1 question focuses its text field. Otherwise, when an answer
     * field is visible, the page scrolls to the top after a 500 ms delay so the change runs after
     * layout.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AppLogger.logDebug(TAG, "setUserVisibleHint() isVisibleToUser: " + isVisibleToUser);
        if (isVisibleToUser) {
            if (question != null) {
                if ((question.type == 1)
                        && answerEt != null && answerEtContainer.getVisibility() == View.VISIBLE) {
                    AppLogger.logDebug(TAG, "setUserVisibleHint() request focus on answerEt");
                    answerEt.requestFocus();

                } else if (scrollView != null
                        && (answerEtContainer.getVisibility() == View.VISIBLE
                        || otherAnswerEt.getVisibility() == View.VISIBLE )) {
                    scrollView.postDelayed(() -> {
                        AppLogger.logDebug(TAG, "setUserVisibleHint() scrollTo(0, 0)");
                        scrollView.scrollTo(0, 0);
                    }, 500);
                }
            }
        }
    }

    /**
     * Installs a watcher that reports every edit as the whole answer text. When
     * clearRvSelectionWhenEditing is set, it also deselects the list and scrolls the field into
     * view on focus.
     */
    private void prepareEt(final EditText editText, final boolean clearRvSelectionWhenEditing) {
        isTextWatcherEnabled.set(true);
        editText.setFocusable(true);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // False only during the clear done in onOptionSelected, so that clear never
                // reaches the host.
                if (isTextWatcherEnabled.get()) {
                    AppLogger.logDebug(TAG, "afterTextChanged() " + s.toString());
                    listener.setAnswer(questionIndex, s.toString());
                    // Clears the selection on the first edit after a pick, not on every keystroke.
                    // The adapter check matters because in types 4 and 7 the adapter is installed
                    // after this watcher.
                    if (clearRvSelectionWhenEditing && !isRvSelectionAlreadyCleared
                            && optionsRv.getAdapter() != null) {
                        ((OptionsArrayAdapter)optionsRv.getAdapter()).clearSelection();
                        isRvSelectionAlreadyCleared = true;
                    }
                }
            }
        });
        // The field's screen position is captured when focus arrives, and the scroll happens 500
        // ms later. Example: top at y=900 and height 120 scrolls by 1020 px; ScrollView clamps the
        // scroll at the end of its content.
        editText.setOnFocusChangeListener((view, hasFocus) -> {
            try {
                AppLogger.logInfo(TAG, "onFocusChange() editText has focus: " + hasFocus);
                if (hasFocus && clearRvSelectionWhenEditing) {
                    final int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    scrollView.postDelayed(() -> {
                        AppLogger.logDebug(TAG, "scrollTo() " + (location[1] + view.getHeight()));
                        scrollView.scrollBy(0, location[1] + view.getHeight());
                    }, 500);
                }
            } catch (Exception e) {
                AppLogger.recordThrowable(TAG, e);
            }
        });
    }

    /**
     * Overload for contact slots: edits go to the three-argument setAnswer with the slot index,
     * and no focus or list handling is added.
     */
    private void prepareEt(final EditText editText, final int contactInfoIndex) {
        isTextWatcherEnabled.set(true);
        editText.setFocusable(true);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isTextWatcherEnabled.get()) {
                    AppLogger.logDebug(TAG, "afterTextChanged() " + s.toString());
                    listener.setAnswer(questionIndex, contactInfoIndex, s.toString());
                }
            }
        });
    }

    /**
     * Same flag and focus setup as the plain contact fields, but with a watcher that also formats
     * the number as it is typed.
     */
    private void preparePhoneEt(final EditText editText, final int contactInfoIndex) {
       isTextWatcherEnabled.set(true);
       editText.setFocusable(true);
       editText.addTextChangedListener(new MyPhoneNumberTextWatcher(contactInfoIndex));
    }

    /**
     * Inner class, so it reads the fragment's shared flag, listener and questionIndex.
     */
    public class MyPhoneNumberTextWatcher extends PhoneNumberFormattingTextWatcher {
        private int contactInfoIndex;

        public MyPhoneNumberTextWatcher(int contactInfoIndex) {
            this.contactInfoIndex = contactInfoIndex;
        }

        /**
         * The text is reported before super formats it. If formatting rewrites the Editable, this
         * watcher is notified again and reports the formatted text as well, so the host ends up
         * with the formatted value.
         */
        @Override
        public synchronized void afterTextChanged(Editable s) {
            if (isTextWatcherEnabled.get()) {
                AppLogger.logDebug(TAG, "afterTextChanged() " + s.toString());
                listener.setAnswer(questionIndex, contactInfoIndex, s.toString());
            }
            super.afterTextChanged(s);
        }
    }
}
