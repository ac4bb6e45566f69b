/*
 * A Robolectric test used as a runner. It builds Main through setup, drains the main looper and
 * optionally presses the deal button through several rounds. It then draws the decor view into a
 * bitmap saved as a PNG, and prints the game name, the visible pay-table rows, the credits, the
 * bet and the main hand's cards. NATIVE graphics mode makes the drawn bitmap hold real pixels.
 */
package com.weldazo.five_play_poker;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches Main as a phone would (a landscape screen 640 dp wide, or the screen that
 * -Dqualifiers gives), runs its main looper, plays -Ddeals rounds if given, writes the screen to
 * target/screen.png and prints its main texts. Run it with -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-hdpi")
public class Launch {
    @Test
    public void start() throws Exception {
        String qualifiers = System.getProperty("qualifiers", "");
        // Qualifiers must be set before the activity is built, or Main starts under the @Config
        // screen.
        if (!qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int round = Integer.getInteger("deals", 0); round > 0; round--) {
            // There are two presses per round, the deal and then the draw. Idling ten seconds of
            // looper time lets runnables posted with delays run between presses.
            for (int press = 0; press < 2; press++) {
                main.findViewById(R.id.button_deal).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            }
        }

        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if target does not exist,
        // FileOutputStream throws.
        File png = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        System.out.println("Game: " + text(main, R.id.game_name));
        for (int row = 1; row <= 13; row++) {
            // Rows 1-6 use the payN ids and rows 7-13 use payR1 to payR7. For example, row 8 reads
            // payoutR2, payR2_name and payR2_win.
            String suffix = row <= 6 ? "pay" + row : "payR" + (row - 6);
            View line = main.findViewById(main.getResources().getIdentifier(
                    row <= 6 ? "payout" + row : "payoutR" + (row - 6), "id", main.getPackageName()));
            if (line.getVisibility() != View.VISIBLE) continue;
            System.out.println("  " + text(main, id(main, suffix + "_name")) + " ... " + text(main, id(main, suffix + "_win")));
        }
        System.out.println(text(main, R.id.credit_txt) + " " + text(main, R.id.credits)
                + "  Bet " + text(main, R.id.bet_amount) + "  Hands " + text(main, R.id.selectHands)
                + "  Coins/hand " + text(main, R.id.betsPerHand));
        StringBuilder hand = new StringBuilder("Main hand:");
        // Prints entries 1 to 5 of hands[0]; entry 0 is not printed.
        for (int c = 1; c <= 5; c++) hand.append(' ').append(main.hands[0][c]);
        System.out.println(hand);
        System.out.println("Screen: " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private static int id(Main main, String name) {
        return main.getResources().getIdentifier(name, "id", main.getPackageName());
    }

    private static String text(Main main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
