/*
 * Listener whose type field selects its behavior. A dialog click dismisses the dialog, and as a
 * consumer with type 1 it runs the Runnable it is given. The cleanup and task entry points do
 * nothing.
 */
package agreement;

import android.app.AlertDialog;
import android.view.View;


import java.util.Map;

import app.dialog.DialogClickListener2;
import norrelia.Cleanable;
import java.util.function.Consumer;
import norrelia.Task;

public final class DialogActionListener implements DialogClickListener2, Consumer, Cleanable, Task {
    public final int type;

    public DialogActionListener(int type) {
        this.type = type;
    }

    @Override
    public void onClick(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }

    @Override
    public void accept(Object o) {
        switch (type) {
            // With type 1 the argument must be a Runnable, and it runs on the caller's thread.
            case 1:
                ((Runnable) o).run();

                break;
            default: {
                Map.Entry entry = (Map.Entry) o;
                throw null;
            }
        }

    }

    @Override
    public void cleanUp() {

    }

    @Override
    public void run() {

    }
}
