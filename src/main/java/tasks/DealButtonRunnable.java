/*
 * A Runnable posted once a hand's cards are shown. It reads and advances Main's dealPhase and
 * picks one of Main's three evaluators from gameType. In phase 1 it scores hand 0, moves to phase
 * 2 and re-enables the button; in phase 2 it scores handNum. In any other phase it does nothing.
 */
package tasks;

import android.widget.TextView;

import com.weldazo.five_play_poker.Main;

/**
 * Runs after a hand's cards are shown. After the deal (dealPhase 1) it scores the main hand as
 * dealt and readies the draw; after a draw (dealPhase 2) it scores hand handNum, and the evaluator
 * reveals the next hand or settles the round.
 */
public final class DealButtonRunnable implements Runnable {
    public final Main main;
    /**
     * Number of cards drawn for the hand.
     */
    public final int cardsDrawn;
    public final int handNum;
    public final TextView dealButton;

    public DealButtonRunnable(Main main, int cardsDrawn, int handNum, TextView dealButton) {
        this.main = main;
        this.cardsDrawn = cardsDrawn;
        this.handNum = handNum;
        this.dealButton = dealButton;
    }

    @Override
    public final void run() {
        if (main.dealPhase == 1) {
            score(0);
            main.dealPhase = 2;
            // It reads Draw since the deal.
            dealButton.setEnabled(true);
        } else if (main.dealPhase == 2) {
            // The main hand's type is counted once at the end of the round, so the type kept from
            // the deal or an earlier round is cleared before the drawn hand is scored.
            if (handNum == 0) main.dealtResult = 0;
            score(handNum);
        }
    }

    // Games 2 and 6 play deuces wild, game 4 a joker, the others no wild card
    private void score(int hand) {
        // Any gameType other than 2, 4 and 6 goes to the natural evaluator.
        if (main.gameType == 2 || main.gameType == 6) main.evaluateDrawHand(hand);
        else if (main.gameType == 4) main.evaluateHand(hand);
        else main.evaluateNaturalHand(hand);
    }
}
