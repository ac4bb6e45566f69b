/*
 * Column picks one of five nearly identical branches, each addressing the card views for one
 * column. Their id names are built with KeyFormatter.concat from "card", slot and the column's
 * suffix, then resolved at run time with getIdentifier. Each branch plays the deal sound, picks a
 * face drawable from game type, rank and suit, and shows and colours the rank label from
 * cardFaceNames. For suit 5 during dealPhase 1, it also starts the joker animation on a fixed
 * view. Card values come from the fields, while sound, speed, game type and deal phase are read
 * from main when the task runs.
 */
package app.poker.listeners;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import text.KeyFormatter;
import com.weldazo.five_play_poker.Main;
import com.weldazo.five_play_poker.R;

/**
 * Reveals one dealt card: sets the face image and rank label on the view picked by slot and
 * column. It touches views, so it has to run on the UI thread.
 */
public final class CardRevealTask implements Runnable {
    /**
     * Supplies the views, resources, sound settings and game state that run reads.
     */
    public final Main main;
    /**
     * Number of cards drawn for the hand; at high speed the card sound plays only when it is 1.
     */
    public final int cardsDrawn;
    /**
     * Row part of every view id name; in wild games a slot of 0 also switches a deuce to the
     * _wild_s0 face.
     */
    public final int slot;
    /**
     * Indexes cardFaceNames for the label. A value of 1, or 11 and up, also goes into the face
     * drawable name; other values use a suit-only face.
     */
    public final int rank;
    /**
     * Selects the face drawable and the label colour: 1 and 4 give black text, anything else red.
     * A value of 5 also starts the joker animation while dealPhase is 1.
     */
    public final int suit;
    /**
     * Values 0 to 3 select the views with suffixes 1 to 4; any other value takes the default
     * branch with suffix 5.
     */
    public final int column;

    /**
     * Values are fixed here, but main's sound, speed, game type and deal phase are read only when
     * run executes. A change made between posting and running therefore takes effect.
     */
    public CardRevealTask(Main main, int cardsDrawn, int slot, int rank, int suit, int column) {
        this.column = column;
        this.main = main;
        this.cardsDrawn = cardsDrawn;
        this.slot = slot;
        this.rank = rank;
        this.suit = suit;
    }

    @Override
    public final void run() {
        switch (column) {
            case 0:
                // at high speed the card sound plays only when a single card is drawn
                if ((main.soundOn) && ((main.speedLevel < 2) ||
                        ((main.speedLevel >= 2) &&
                                (cardsDrawn == 1)))) {
                    Main.soundPool.play(main.soundIds[6], 1, 1, 0, 0, 1);
                }

                // getIdentifier maps the built name to a view id at run time and returns 0 when no
                // resource has that name.
                ImageView card1 = main.findViewById(main.getResources().
                        getIdentifier(KeyFormatter.concat("card", slot, "1"), "id", main.getPackageName()));
                // Only game types 2 and 6 treat rank 2 separately; every other game type takes the
                // plain face choice in the default branch.
                switch (main.gameType) {
                    case 2:
                    case 6:
                        // deuces are wild in these games and get their own card faces
                        if (rank == 2) {
                            // Slot 0 gets its own wild face variant; every other slot shares one.
                            if (slot == 0)
                                card1.setImageResource(main.getResources().
                                        getIdentifier(KeyFormatter.concat("card", suit, "_wild_s0"), "drawable", main.getPackageName()));
                            else
                                card1.setImageResource(main.getResources().
                                        getIdentifier(KeyFormatter.concat("card", suit, "_wild"), "drawable", main.getPackageName()));
                        } else if (rank < 11 && rank != 1) {
                            // Ranks below 11 other than 1 use one face per suit, and the rank is
                            // carried only by the text label. For example, suit 3, rank 7 builds
                            // its name from "card" and 3 alone.
                            card1.setImageResource(main.getResources().
                                    getIdentifier(KeyFormatter.concat("card", suit), "drawable", main.getPackageName()));
                        } else {
                            // Rank 1 and ranks 11 and up get a face of their own, named from suit,
                            // "_" and rank; for example, suit 3, rank 12 uses "card", 3, "_", 12.
                            card1.setImageResource(main.getResources().
                                    getIdentifier(KeyFormatter.concat("card", suit, "_", rank), "drawable", main.getPackageName()));
                        }
                        break;
                    default:
                        // Outside the wild games a deuce follows this rule too and shows the
                        // suit-only face.
                        if (rank < 11 && rank != 1) {
                            card1.setImageResource(main.getResources().
                                    getIdentifier(KeyFormatter.concat("card", suit), "drawable", main.getPackageName()));
                        } else {
                            card1.setImageResource(main.getResources().
                                    getIdentifier(KeyFormatter.concat("card", suit, "_", rank), "drawable", main.getPackageName()));
                        }
                        break;
                }

                TextView cardV1 = main.findViewById(main.getResources().
                        getIdentifier(KeyFormatter.concat("card", slot, "1_value"), "id", main.getPackageName()));
                // The label is made visible on every reveal, so it can start out hidden.
                cardV1.setVisibility(View.VISIBLE);
                // Suits 1 and 4 get black text; 2, 3, 5 and any other value get red.
                switch (suit) {
                    case 1:
                    case 4:
                        cardV1.setTextColor(Color.BLACK);
                        break;
                    default:
                        cardV1.setTextColor(Color.RED);
                        break;
                }

                // rank indexes cardFaceNames directly, so it must lie within that array.
                cardV1.setText(main.cardFaceNames[rank]);

                // The joker animation fires only in dealPhase 1, after the normal face and label
                // have been set.
                if ((suit == 5) && (main.dealPhase == 1)) {
                    if (main.soundOn) {
                        Main.soundPool.play(main.soundIds[19], 1, 1, 0, 0, 1);
                    }

                    // card01 is a fixed id, so the animation goes to that view whatever slot is.
                    ImageView jokerImage = main.findViewById(R.id.card01);
                    jokerImage.setImageDrawable(ResourcesCompat.getDrawable(main.getResources(), R.drawable.anim_joker, null));
                    // The cast relies on anim_joker loading as an AnimationDrawable; start() then
                    // runs its frames.
                    AnimationDrawable animJoker = (AnimationDrawable) jokerImage.getDrawable();

                    animJoker.start();
                }

                break;
            // The second column uses views with suffix 2 and otherwise follows the same steps as
            // case 0.
            case 1:
                // This is the same sound rule as case 0, written with soundOn repeated in each
                // term: at speed 2 or above, only a one-card draw plays it.
                if ((main.soundOn && main.speedLevel < 2) ||
                        (main.soundOn && main.speedLevel >= 2 && cardsDrawn == 1)) {
                    Main.soundPool.play(main.soundIds[6], 1, 1, 0, 0, 1);
                }

                // The second-column image view is looked up by name, as in case 0.
                ImageView card2 = main.findViewById(main.getResources().
                        getIdentifier(KeyFormatter.concat("card", slot, "2"), "id", main.getPackageName()));
                switch (main.gameType) {
                    case 2:
                    case 6:
                        // The same wild-deuce rule applies for game types 2 and 6, including the
                        // separate slot 0 face.
                        if (rank == 2) {
                            if (slot == 0)
                                card2.setImageResource(main.getResources().
                                        getIdentifier(KeyFormatter.concat("card", suit, "_wild_s0"), "drawable", main.getPackageName()));
                            else
                                card2.setImageResource(main.getResources().
                                        getIdentifier(KeyFormatter.concat("card", suit, "_wild"), "drawable", main.getPackageName()));
                        } else if (rank < 11 && rank != 1) {
                            card2.setImageResource(main.getResources().
                                    getIdentifier(KeyFormatter.concat("card", suit), "drawable", main.getPackageName()));
                        } else {
                            card2.setImageResource(main.getResources().
                                    getIdentifier(KeyFormatter.concat("card", suit, "_", rank), "drawable", main.getPackageName()));
                        }
                        break;
                    default:
                        // In other game types, deuces through tens share the suit face here as
                        // well.
                        if (rank < 11 && rank != 1) {
                            card2.setImageResource(main.getResources().
                                    getIdentifier(KeyFormatter.concat("card", suit), "drawable", main.getPackageName()));
                        } else {
                            card2.setImageResource(main.getResources().
                                    getIdentifier(KeyFormatter.concat("card", suit, "_", rank), "drawable", main.getPackageName()));
                        }
                        break;
                }

                // The label view for the second column is found by name, the same way as the card
                // image.
                TextView cardV2 = main.findViewById(main.getResources().
                        getIdentifier(KeyFormatter.concat("card", slot, "2_value"), "id", main.getPackageName()));
                cardV2.setVisibility(View.VISIBLE);
                switch (suit) {
                    case 1:
                    case 4:
                        cardV2.setTextColor(Color.BLACK);
                        break;
                    default:
                        cardV2.setTextColor(Color.RED);
                        break;
                }

                // rank indexes cardFaceNames here too, so it must lie within that array.
                cardV2.setText(main.cardFaceNames[rank]);

                if ((suit == 5) && (main.dealPhase == 1)) {
                    if (main.soundOn) {
                        Main.soundPool.play(main.soundIds[19], 1, 1, 0, 0, 1);
                    }

                    // The joker animation for this column uses the fixed card02 view.
                    ImageView jokerImage = main.findViewById(R.id.card02);
                    jokerImage.setImageDrawable(ResourcesCompat.getDrawable(main.getResources(), R.drawable.anim_joker, null));
                    AnimationDrawable animJoker = (AnimationDrawable) jokerImage.getDrawable();

                    animJoker.start();
                }

                break;
            // The third column uses views with suffix 3 and follows the same steps.
            case 2:
                // The deal sound is skipped at speed 2 or above unless exactly one card was drawn.
                if ((main.soundOn && main.speedLevel < 2) ||
                        (main.soundOn && main.speedLevel >= 2 && cardsDrawn == 1)) {
                    Main.soundPool.play(main.soundIds[6], 1, 1, 0, 0, 1);
                }

                ImageView card3 = main.findViewById(main.getResources().
                        getIdentifier(KeyFormatter.concat("card", slot, "3"), "id", main.getPackageName()));
                switch (main.gameType) {
                    case 2:
                    case 6:
                        // A deuce in game types 2 or 6 gets a wild face, with slot 0 using its own
                        // variant.
                        if (rank == 2) {
                            if (slot == 0)
                                card3.setImageResource(main.getResources().
                                        getIdentifier(KeyFormatter.concat("card", suit, "_wild_s0"), "drawable", main.getPackageName()));
                            else
                                card3.setImageResource(main.getResources().
                                        getIdentifier(KeyFormatter.concat("card", suit, "_wild"), "drawable", main.getPackageName()));
                        } else if (rank < 11 && rank != 1) {
                            card3.setImageResource(main.getResources().
                                    getIdentifier(KeyFormatter.concat("card", suit), "drawable", main.getPackageName()));
                        } else {
                            card3.setImageResource(main.getResources().
                                    getIdentifier(KeyFormatter.concat("card", suit, "_", rank), "drawable", main.getPackageName()));
                        }
                        break;
                    default:
                        // Non-wild game types show ranks below 11 other than 1 with the suit face
                        // and give aces and higher ranks named faces.
                        if (rank < 11 && rank != 1) {
                            card3.setImageResource(main.getResources().
                                    getIdentifier(KeyFormatter.concat("card", suit), "drawable", main.getPackageName()));
                        } else {
                            card3.setImageResource(main.getResources().
                                    getIdentifier(KeyFormatter.concat("card", suit, "_", rank), "drawable", main.getPackageName()));
                        }
                        break;
                }

                TextView cardV3 = main.findViewById(main.getResources().
                        getIdentifier(KeyFormatter.concat("card", slot, "3_value"), "id", main.getPackageName()));
                cardV3.setVisibility(View.VISIBLE);
                // Black for suits 1 and 4, red for the rest.
                switch (suit) {
                    case 1:
                    case 4:
                        cardV3.setTextColor(Color.BLACK);
                        break;
                    default:
                        cardV3.setTextColor(Color.RED);
                        break;
                }

                cardV3.setText(main.cardFaceNames[rank]);

                if ((suit == 5) && (main.dealPhase == 1)) {
                    if (main.soundOn) {
                        Main.soundPool.play(main.soundIds[19], 1, 1, 0, 0, 1);
                    }

                    // The joker animation here targets the fixed card03 view.
                    ImageView jokerImage = main.findViewById(R.id.card03);
                    jokerImage.setImageDrawable(ResourcesCompat.getDrawable(main.getResources(), R.drawable.anim_joker, null));
                    AnimationDrawable animJoker = (AnimationDrawable) jokerImage.getDrawable();

                    animJoker.start();
                }

                break;
            // The fourth column uses views with suffix 4 and follows the same steps.
            case 3:
                if ((main.soundOn && main.speedLevel < 2) ||
                        (main.soundOn && main.speedLevel >= 2 && cardsDrawn == 1)) {
                    Main.soundPool.play(main.soundIds[6], 1, 1, 0, 0, 1);
                }

                // The image view name combines "card", slot and 4.
                ImageView card4 = main.findViewById(main.getResources().
                        getIdentifier(KeyFormatter.concat("card", slot, "4"), "id", main.getPackageName()));
                switch (main.gameType) {
                    case 2:
                    case 6:
                        // The wild-deuce faces apply only in game types 2 and 6.
                        if (rank == 2) {
                            if (slot == 0)
                                card4.setImageResource(main.getResources().
                                        getIdentifier(KeyFormatter.concat("card", suit, "_wild_s0"), "drawable", main.getPackageName()));
                            else
                                card4.setImageResource(main.getResources().
                                        getIdentifier(KeyFormatter.concat("card", suit, "_wild"), "drawable", main.getPackageName()));
                        } else if (rank < 11 && rank != 1) {
                            card4.setImageResource(main.getResources().
                                    getIdentifier(KeyFormatter.concat("card", suit), "drawable", main.getPackageName()));
                        } else {
                            card4.setImageResource(main.getResources().
                                    getIdentifier(KeyFormatter.concat("card", suit, "_", rank), "drawable", main.getPackageName()));
                        }
                        break;
                    default:
                        if (rank < 11 && rank != 1) {
                            card4.setImageResource(main.getResources().
                                    getIdentifier(KeyFormatter.concat("card", suit), "drawable", main.getPackageName()));
                        } else {
                            card4.setImageResource(main.getResources().
                                    getIdentifier(KeyFormatter.concat("card", suit, "_", rank), "drawable", main.getPackageName()));
                        }
                        break;
                }

                // The rank label is shown and coloured on each reveal, like the image.
                TextView cardV4 = main.findViewById(main.getResources().
                        getIdentifier(KeyFormatter.concat("card", slot, "4_value"), "id", main.getPackageName()));
                cardV4.setVisibility(View.VISIBLE);
                switch (suit) {
                    case 1:
                    case 4:
                        cardV4.setTextColor(Color.BLACK);
                        break;
                    default:
                        cardV4.setTextColor(Color.RED);
                        break;
                }

                cardV4.setText(main.cardFaceNames[rank]);

                if ((suit == 5) && (main.dealPhase == 1)) {
                    if (main.soundOn) {
                        Main.soundPool.play(main.soundIds[19], 1, 1, 0, 0, 1);
                    }

                    // The joker animation here targets the fixed card04 view.
                    ImageView jokerImage = main.findViewById(R.id.card04);
                    jokerImage.setImageDrawable(ResourcesCompat.getDrawable(main.getResources(), R.drawable.anim_joker, null));
                    AnimationDrawable animJoker = (AnimationDrawable) jokerImage.getDrawable();

                    animJoker.start();
                }

                break;
            // Column 5, also reached by any unexpected column value: the same steps as case 0.
            default:
                // At speed levels below 2 every reveal plays the deal sound; above that only
                // single-card draws do.
                if ((main.soundOn && main.speedLevel < 2) ||
                        (main.soundOn && main.speedLevel >= 2 && cardsDrawn == 1)) {
                    Main.soundPool.play(main.soundIds[6], 1, 1, 0, 0, 1);
                }

                // These are the views with suffix 5 in their names.
                ImageView card5 = main.findViewById(main.getResources().
                        getIdentifier(KeyFormatter.concat("card", slot, "5"), "id", main.getPackageName()));
                switch (main.gameType) {
                    case 2:
                    case 6:
                        // The wild deuce face, with a separate variant for slot 0, appears only in
                        // game types 2 and 6.
                        if (rank == 2) {
                            if (slot == 0)
                                card5.setImageResource(main.getResources().
                                        getIdentifier(KeyFormatter.concat("card", suit, "_wild_s0"), "drawable", main.getPackageName()));
                            else
                                card5.setImageResource(main.getResources().
                                        getIdentifier(KeyFormatter.concat("card", suit, "_wild"), "drawable", main.getPackageName()));
                        } else if (rank < 11 && rank != 1) {
                            card5.setImageResource(main.getResources().
                                    getIdentifier(KeyFormatter.concat("card", suit), "drawable", main.getPackageName()));
                        } else {
                            card5.setImageResource(main.getResources().
                                    getIdentifier(KeyFormatter.concat("card", suit, "_", rank), "drawable", main.getPackageName()));
                        }
                        break;
                    default:
                        if (rank < 11 && rank != 1) {
                            card5.setImageResource(main.getResources().
                                    getIdentifier(KeyFormatter.concat("card", suit), "drawable", main.getPackageName()));
                        } else {
                            card5.setImageResource(main.getResources().
                                    getIdentifier(KeyFormatter.concat("card", suit, "_", rank), "drawable", main.getPackageName()));
                        }
                        break;
                }

                TextView cardV5 = main.findViewById(main.getResources().
                        getIdentifier(KeyFormatter.concat("card", slot, "5_value"), "id", main.getPackageName()));
                cardV5.setVisibility(View.VISIBLE);
                // Suits 1 and 4 are black; every other suit value, 5 included, is red.
                switch (suit) {
                    case 1:
                    case 4:
                        cardV5.setTextColor(Color.BLACK);
                        break;
                    default:
                        cardV5.setTextColor(Color.RED);
                        break;
                }

                // The label text comes from cardFaceNames at index rank.
                cardV5.setText(main.cardFaceNames[rank]);

                // The joker sound and animation still require dealPhase 1.
                if ((suit == 5) && (main.dealPhase == 1)) {
                    if (main.soundOn) {
                        Main.soundPool.play(main.soundIds[19], 1, 1, 0, 0, 1);
                    }

                    // In this case the joker animation targets card05.
                    ImageView jokerImage = main.findViewById(R.id.card05);
                    jokerImage.setImageDrawable(ResourcesCompat.getDrawable(main.getResources(), R.drawable.anim_joker, null));
                    AnimationDrawable animJoker = (AnimationDrawable) jokerImage.getDrawable();

                    animJoker.start();
                }
                break;
        }
    }
}
