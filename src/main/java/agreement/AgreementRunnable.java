/*
 * Task that moves an agreement activity forward by calling its proceed method when it runs.
 */
package agreement;

import com.obvavo.core.component.AgreementAuthActivity;

import norrelia.Task;

public final class AgreementRunnable implements Task {
    public final int mode;
    public final AgreementAuthActivity activity;


    public AgreementRunnable(AgreementAuthActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {

        // Mode 0 and every other mode run the same proceed call, so the mode value does not change
        // the outcome.
        switch (mode) {
            case 0: {
                activity.proceed();
                break;
            }
            default: {
                activity.proceed();
                break;
            }
        }

    }


}
