/*
 * Runnable whose type selects one of four UI jobs. Type 0 adds the offline overlay to the activity
 * once. Type 1 advances a rotating border by one step. Type 2 registers a Choreographer frame
 * callback. Any other type shakes a floating icon on a repeating delay. Types 1 and 3 repost
 * themselves, so they keep running until their stop condition holds.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.Matrix;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.androidgamesdk.ChoreographerCallback;
import com.obvavo.core.R;
import com.obvavo.core.view.MarqueeBorderLayout;

import ads3.LinkClickListener;
import app.overlay.FloatIconView;

public final class NetworkTaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public NetworkTaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        NetworkMonitor dialog;
        Activity activity;
        switch (this.type) {
            case 0:
                dialog = (NetworkMonitor) ((NetworkCheckTask) this.target).target;
                activity = dialog.activity;
                // Setting dialogShown before building the view stops later timer ticks from
                // stacking a second overlay on the window.
                if (!dialog.dialogShown) {
                    dialog.dialogShown = true;
                    View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_not_net_update, null);
                    // Giving the full-screen root a listener makes it clickable. Taps that miss
                    // the buttons are consumed here and show the toast instead of reaching the
                    // content below.
                    contentView.setOnClickListener(new NetworkClickListener(dialog, 0));
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    params.gravity = Gravity.CENTER_VERTICAL;
                    activity.getWindow().addContentView(contentView, params);
                    contentView.setVisibility(View.VISIBLE);

                    Button quitBtn = (Button) contentView.findViewById(R.id.btn_quit);
                    Button continueBtn = (Button) contentView.findViewById(R.id.btn_continue);
                    quitBtn.setOnClickListener(new NetworkClickListener(dialog, 1));
                    continueBtn.setOnClickListener(new LinkClickListener(dialog, contentView));
                }
                return;
            case 1:
                MarqueeBorderLayout border = (MarqueeBorderLayout) this.target;
                // Each step adds 2 degrees and reposts itself after 10 ms, so a full turn takes
                // 180 steps, about 1.8 s plus scheduling delay. A fresh Matrix is built each time,
                // so the rotation is absolute around the centre of bounds rather than compounded.
                border.angle += 2;
                border.matrix = new Matrix();
                border.matrix.postRotate((float) border.angle, border.bounds.centerX(), border.bounds.centerY());
                border.postInvalidate();
                border.postDelayed(border.rotateTask, 10);
                return;
            case 2:
                Choreographer.getInstance().postFrameCallback((ChoreographerCallback) this.target);
                return;
            default:
                FloatIconView view = (FloatIconView) this.target;
                // The shake is skipped while the icon is being dragged, but the loop keeps going.
                // It reschedules only while startTime is positive, so setting startTime to 0 ends
                // it after the current run.
                if (!view.dragging) {
                    view.playShakeAnimation(15.0f, 400);
                }
                if (view.startTime > 0L) {
                    view.mainHandler.postDelayed(this, view.startTime);
                }
        }
    }
}
