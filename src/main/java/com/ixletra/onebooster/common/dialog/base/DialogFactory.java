/*
 * Maps a numeric type to a CustomBuilder preset for title and button layout; the caller then adds
 * the custom view, texts and listener.
 */
package com.ixletra.onebooster.common.dialog.base;

import com.ixletra.onebooster.common.R;

public class DialogFactory {

    /**
     * Types 1 and 2 show a title with two buttons or one button, 3 and 4 show the same buttons
     * without a title, and 5 shows neither. Any other value returns null, so callers must check
     * the result.
     */
    public static DialogBuilder createBuilder(int type){
        DialogBuilder builder = new CommCustomDialog.CustomBuilder();
        switch (type){
            case 1:
                builder.setShowTitle(true).setShowDoubleButton(true).setPositiveColor(R.color.common_dialog_positive_btn_text);
                break;
            case 2:
                builder.setShowTitle(true).setShowSingleButton(true).setSingleColor(R.color.common_dialog_positive_btn_text);
                break;
            case 3:
                builder.setShowTitle(false).setShowDoubleButton(true).setPositiveColor(R.color.common_dialog_positive_btn_text);
                break;
            case 4:
                builder.setShowTitle(false).setShowSingleButton(true).setSingleColor(R.color.common_dialog_positive_btn_text);
                break;
            case 5:
                builder.setShowTitle(false);
                break;
            default:
                builder = null;
        }
        return builder;
    }
}
