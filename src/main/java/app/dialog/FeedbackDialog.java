/*
 * Builds a feedback dialog from the dialog_feedback layout. The constructor inflates the content,
 * preselects the feedback option in the radio group, makes each radio label black, and wires the
 * submit button to a DialogActionListener of kind 1 that holds the text field. The inflated view
 * is attached only in show(), after super.show(). That method also widens the window to 90% of the
 * display width and requests the soft keyboard.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obvavo.core.R;

public final class FeedbackDialog extends AlertDialog {
    public final LinearLayout contentView;

    public FeedbackDialog(Activity activity) {
        super(activity, R.style.obvavo_dialog);
        this.contentView = (LinearLayout) LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_feedback, null);
        final RadioGroup radioGroup = (RadioGroup) this.contentView.findViewById(R.id.rg_problem_type);
        radioGroup.check(R.id.rb_problem_feedback);
        radioGroup.setOnCheckedChangeListener(new RadioCheckListener(this));

        // Only RadioButton children are recoloured; any other views inside the group are skipped.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            final View v = radioGroup.getChildAt(i);
            if (v instanceof RadioButton) {
                ((RadioButton) v).setTextColor(getContext().getResources().getColor(android.R.color.black));
            }
        }

        Button btnSubmit = (Button) this.contentView.findViewById(R.id.btn_feedback_submit);
        EditText etContent = (EditText) this.contentView.findViewById(R.id.et_feedback_content);
        btnSubmit.setOnClickListener(new DialogActionListener(1, this, etContent));
    }

    @Override
    public final void show() {
        super.show();
        this.setContentView(this.contentView);
        Window window = this.getWindow();
        // Clearing both flags lets the EditText take focus and lets the input method show over the
        // dialog. SOFT_INPUT_STATE_VISIBLE then opens the keyboard when the window appears.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        WindowManager.LayoutParams params = window.getAttributes();
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        // The width is a float product truncated by the cast. For example, a 1080 px wide display
        // gives a 972 px dialog, and a 1081 px display gives 972 as well (972.9 truncated).
        params.width = (int)((float)d.getWidth() * 0.9F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
