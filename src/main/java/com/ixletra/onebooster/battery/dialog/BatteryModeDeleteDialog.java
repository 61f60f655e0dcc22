/*
 * Asks the user to confirm deleting one battery mode. The confirm button closes the dialog and
 * passes the mode's id to the presenter, which removes the mode and reloads the list; the other
 * button only closes the dialog.
 */
package com.ixletra.onebooster.battery.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.ixletra.onebooster.battery.R;
import com.ixletra.onebooster.battery.bean.BatteryMode;
import com.ixletra.onebooster.battery.presenter.BatteryModePresenter;

public class BatteryModeDeleteDialog extends Dialog {

    private BatteryModePresenter presenter;
    private BatteryMode mode;

    public BatteryModeDeleteDialog(@NonNull Context context, BatteryModePresenter presenter, BatteryMode mode) {
        super(context, R.style.OneBoosterDialog);

        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_battery_mode_delete);

        bindButtons();

        // Back and outside taps are ignored, so only the two buttons can close the dialog.
        setCancelable(false);
    }

    private void bindButtons() {
        findViewById(R.id.battery_mode_dialog_delete_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The presenter deletes on this thread and then reloads the list in the
                // background.
                presenter.deleteMode(mode.id);
            }
        });

        findViewById(R.id.battery_mode_dialog_delete_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
