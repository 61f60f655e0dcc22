package com.ixletra.onebooster.common.base;

import android.view.View;

/**
 * A screen whose common toolbar's left button goes back.
 */
public class CommonToolbarActivity extends BaseActivity {

    @Override
    public void setContentView(int layoutResID) {
        // The back action is set on every setContentView call; when toolbar is null, the left
        // button gets none.
        super.setContentView(layoutResID);
        if (toolbar != null) {
            toolbar.setLeftAction(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    public void setRightAction(View.OnClickListener listener) {
        toolbar.setRightAction(listener);
    }
}
