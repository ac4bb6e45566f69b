/*
 * A Button whose three boolean flags become custom drawable states. Each setter stores its flag
 * and calls refreshDrawableState, which makes Android call onCreateDrawableState again so the
 * background selector can pick the matching item.
 */
package com.weldazo.five_play_poker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button with three lights, each one a drawable state of its own (state_one, state_two and
 * state_three), so a selector background shows which lights are on.
 */
public class CustomButtonThree extends Button {
    private static final int[] STATE_ONE = {R.attr.state_one};
    private static final int[] STATE_TWO = {R.attr.state_two};
    private static final int[] STATE_THREE = {R.attr.state_three};

    private boolean one;
    private boolean two;
    private boolean three;

    /**
     * Only this two-argument constructor is declared.
     */
    public CustomButtonThree(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOne(boolean on) {
        one = on;
        refreshDrawableState();
    }

    public void setTwo(boolean on) {
        two = on;
        refreshDrawableState();
    }

    public void setThree(boolean on) {
        three = on;
        refreshDrawableState();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Three spare slots are requested so that mergeDrawableStates has room to add all three
        // states when every light is on.
        int[] state = super.onCreateDrawableState(extraSpace + 3);
        if (one) mergeDrawableStates(state, STATE_ONE);
        if (two) mergeDrawableStates(state, STATE_TWO);
        if (three) mergeDrawableStates(state, STATE_THREE);
        return state;
    }
}
