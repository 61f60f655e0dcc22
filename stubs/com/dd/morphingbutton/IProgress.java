/*
 * Stand-in for MorphingButton's progress interface (com.dd.morphingbutton), which no registry
 * here serves: a button that shows a progress value.
 */
package com.dd.morphingbutton;

public interface IProgress {

    void setProgress(int progress);
}
