/*
 * Animates a TextView counting up from 0 to a target number. animateText builds a rising random
 * sequence with buildSteps and hands it to a StepRunner, which shows one value per tick on the
 * view's message queue until the sequence runs out.
 */
package com.ixletra.onebooster.common.widget;

import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class TextCounter {

    public static void animateText(TextView textView, float total, long duration) {
        if (total == 0) {
            textView.setText(formatFloat(total, 2));
        } else {
            // About 100 steps per second of duration: 1500 ms gives stepNum 150.
            Float[] steps = buildSteps(total, (int) (100 * (duration / 1000.0f)));
            StepRunner stepRunner = new StepRunner(textView, steps, duration);
            textView.removeCallbacks(stepRunner);
            textView.post(stepRunner);
        }
    }

    /**
     * Random increments average total/stepNum and are added until the next one would pass the
     * total, then the exact total is appended, so the sequence starts at 0 and ends at total.
     */
    private static Float[] buildSteps(float total, int stepNum) {
        Random random = new Random();
        float sum = 0.0f;
        float surplus = total;
        List<Float> steps = new LinkedList<>();
        steps.add(0.0f);
        while (true) {
            // At least 0.01, so that the surplus always shrinks and the loop ends.
            float next = Math.max(roundFloat(2 * total * random.nextFloat() / (float) stepNum, 2), 0.01f);
            System.out.println("next:" + next);
            if (surplus - next >= 0) {
                sum = roundFloat(sum + next, 2);
                steps.add(sum);
                surplus = surplus - next;
            } else {
                break;
            }
        }
        // A negative total, or stepNum 0 from a duration under 10 ms, makes the first increment
        // fail the check, leaving just [0, total].
        steps.add(total);

        return steps.toArray(new Float[0]);
    }


    static class StepRunner implements Runnable {
        private int index;
        private final TextView view;
        private long delayMillis;
        private Float[] steps;

        StepRunner(TextView view, Float[] steps, long duration) {
            index = 0;
            this.view = view;
            this.steps = steps;
            // Integer division spreads the duration over all steps: 1500 ms over 152 steps waits 9
            // ms per tick.
            this.delayMillis = duration / steps.length;
        }

        @Override
        public void run() {
            if (index > steps.length - 1) {
                view.removeCallbacks(this);
            } else {
                // Zero fraction digits, so each value is shown rounded to a whole number.
                view.setText(formatFloat(steps[index++], 0));
                // Removing any pending copy first keeps exactly one tick queued for this runner.
                view.removeCallbacks(this);
                view.postDelayed(this, delayMillis);
            }
        }
    }


    public static String formatFloat(float value, int maxFraction) {
        return String.format("%." + maxFraction + "f", value);
    }

    public static float roundFloat(float number, int maxFraction) {
        String numberString = formatFloat(number, maxFraction);
        float r = number;
        try {
            // Parsing fails when the default locale writes a comma, as in "1,23"; the unrounded
            // number is then returned.
            r = Float.parseFloat(numberString);
        } catch (NumberFormatException e) {
        }
        return r;
    }
}
