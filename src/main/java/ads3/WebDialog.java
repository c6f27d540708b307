/*
 * Builds a dialog whose title, fallback address and agreement request all follow mode, then lets
 * AgreementRepository load the page into the web view. The close button gets a DialogClickListener
 * of kind 1.
 */
package ads3;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.obvavo.core.R;

import app.coroutine.AgreementRepository;
import app.dialog.DialogClickListener;

/**
 * Shows an agreement page in a web view: mode 1 the privacy policy, mode 2 the user agreement, at
 * the address the agreement server gives for the game's config id, else at the bundled page.
 */
public final class WebDialog extends Dialog {
    public final WebView webView;

    public WebDialog(Activity activity, int mode) {
        super(activity, R.style.obvavo_dialog);
        setContentView(R.layout.dialog_web);
        ((TextView) findViewById(R.id.web_title)).setText(mode == 1 ? R.string.privacy_policy : R.string.user_agreement);
        findViewById(R.id.web_close).setOnClickListener(new DialogClickListener(this, 1));
        webView = findViewById(R.id.web_view);
        // Any mode other than 1, not only 2, gets the user agreement title and address.
        String defaultUrl = activity.getString(mode == 1 ? R.string.privacy_policy_url : R.string.user_agreement_url);
        ((AgreementRepository) AgreementRepository.lazyHolder.getValue()).loadAgreement(activity, webView, mode, defaultUrl);
    }
}
