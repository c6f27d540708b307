package app.dialog;

import android.widget.RadioGroup;

/**
 * Checked-change listener for the problem type group in FeedbackDialog.
 */
public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final FeedbackDialog owner;

    public RadioCheckListener(FeedbackDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The selected problem type is read when the feedback is submitted.
    }
}
