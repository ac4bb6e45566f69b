/*
 * Dispatches clicks on the main game screen's buttons by the action code set at construction.
 * Codes 0 to 4 toggle holds on cards 1 to 5, only while main.dealPhase is 2. Codes 5, 6, 7, 8 and
 * 11 build the help, about, cash-out, game selector and options dialogs and wire their buttons to
 * other listeners, passing main and the new dialog along. Codes 9 and 10 open store links, and any
 * other code flips the credits display between cash and credits. Several dialogs create new
 * MenuClickListener or DialogClickListener instances with further codes, so a new code must not
 * collide with these. All state read and written lives on the shared Main activity.
 */
package app.poker.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.five_play_poker.CustomButtonThree;
import com.weldazo.five_play_poker.Main;
import com.weldazo.five_play_poker.R;

import helpers.ViewHelper;

import java.util.Locale;

/**
 * A listener for any button in our game; the particular action is
 * differentiated by a unique code used in the constructor.
 */
public final class MenuClickListener implements View.OnClickListener {

  /**
   * Branch selector: codes 0 to 11 have cases and any other value takes the default credits
   * toggle.
   */
  public final int action;
  public final Main main;

  public MenuClickListener(final Main main, final int action) {
    this.action = action;
    this.main = main;
  }

  @Override
  public final void onClick(final View view) {
    switch (action) {
      case 0:
        // Holds can change only while dealPhase is 2; in any other phase the click does nothing,
        // not even the sound. Action 0 maps to card 1, so it uses held1 and showHandCards(1).
        if (main.dealPhase == 2) {
          if (main.soundOn) {
            Main.soundPool.play(main.soundIds[2], 1, 1, 0, 0, 1);
          }
          
          View view1 = main.findViewById(R.id.win_hand0);
          // Hides the win_hand0 view whenever a hold changes.
          view1.setVisibility(View.GONE);
          
          if ( ! main.held1) {
            main.held1 = true;
            main.showHandCards(1);
          } else {
            main.held1 = false;
            // Releasing a hold resets that card's column only when more than one hand is played;
            // with a single hand, held1 is just cleared.
            if (main.selectHands > 1) {
              main.setColumnBack(1);
            }
          }
          // Runs after either branch so the screen shows the new hold state.
          main.updateDisplay();
        }
        break;
      case 1:
        // Same as action 0 for card 2; actions 2, 3 and 4 repeat it for cards 3, 4 and 5.
        if (main.dealPhase == 2) {
          if (main.soundOn) {
            Main.soundPool.play(main.soundIds[2], 1, 1, 0, 0, 1);
          }
          
          View view1 = main.findViewById(R.id.win_hand0);
          view1.setVisibility(View.GONE);
          
          if ( ! main.held2) {
            main.held2 = true;
            main.showHandCards(2);
          } else {
            main.held2 = false;
            if (main.selectHands > 1) {
              main.setColumnBack(2);
            }
          }
          main.updateDisplay();
        }
        break;
      case 2:
        if (main.dealPhase == 2) {
          if (main.soundOn) {
            Main.soundPool.play(main.soundIds[2], 1, 1, 0, 0, 1);
          }
          
          View view1 = main.findViewById(R.id.win_hand0);
          view1.setVisibility(View.GONE);
          
          if ( ! main.held3) {
            main.held3 = true;
            main.showHandCards(3);
          } else {
            main.held3 = false;
            if (main.selectHands > 1) {
              main.setColumnBack(3);
            }
          }
          main.updateDisplay();
        }
        break;
      case 3:
        if (main.dealPhase == 2) {
          if (main.soundOn) {
            Main.soundPool.play(main.soundIds[2], 1, 1, 0, 0, 1);
          }
          
          View view1 = main.findViewById(R.id.win_hand0);
          view1.setVisibility(View.GONE);
          
          if ( ! main.held4) {
            main.held4 = true;
            main.showHandCards(4);
          } else {
            main.held4 = false;
            if (main.selectHands > 1) {
              main.setColumnBack(4);
            }
          }
          main.updateDisplay();
        }
        break;
      case 4:
        if (main.dealPhase == 2) {
          if (main.soundOn) {
            Main.soundPool.play(main.soundIds[2], 1, 1, 0, 0, 1);
          }
          
          View view1 = main.findViewById(R.id.win_hand0);
          view1.setVisibility(View.GONE);
          
          if ( ! main.held5) {
            main.held5 = true;
            main.showHandCards(5);
          } else {
            main.held5 = false;
            if (main.selectHands > 1) {
              main.setColumnBack(5);
            }
          }
          main.updateDisplay();
        }
          break;
      case 5:   // help
        if (main.soundOn) {
          Main.soundPool.play(main.soundIds[0], 1, 1, 0, 0, 1);
        }
        
        {
          // The theme already has no title bar and is fullscreen, so no requestFeature call is
          // needed before setContentView.
          final Dialog dialog = new Dialog(main, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
          dialog.setContentView(R.layout.help);
          dialog.show();
          
          // apply scale factor to popup
          if (main.scaleX != 1.0f) {
            // Stretches the whole help layout horizontally by main.scaleX; at exactly 1.0 nothing
            // is set.
            final RelativeLayout itemLayout = dialog.findViewById(R.id.help_screen);
            itemLayout.setScaleX(main.scaleX);
          }
          
          final Button payHelp = dialog.findViewById(R.id.button_helpNext);
          
          // lang holds the default locale's language code. It is also passed to
          // HelpPaytableClickListener, so both screens pick the same language branch.
          final String lang = Locale.getDefault().getLanguage();
          
          // Spanish text gets its own horizontal scale on each line, and the paytable button is
          // shrunk to 0.65 only when payHelpMode is off.
          if (lang.equals("es")) {
            
            TextView insert = dialog.findViewById(R.id.help_deal);
            TextView insert2 = dialog.findViewById(R.id.help_draw);
            TextView insert3 = dialog.findViewById(R.id.help_betMax);
            TextView insert4 = dialog.findViewById(R.id.help_select);
            TextView insert5 = dialog.findViewById(R.id.help_betsPer);
            
            insert4.setTextScaleX(1.2f);
            insert5.setTextScaleX(1.0f);
            insert3.setTextScaleX(0.75f);
            insert.setTextScaleX(1.0f);
            insert2.setTextScaleX(1.0f);

            if ( ! main.payHelpMode) {
              payHelp.setTextScaleX(0.65f);
            }
          }
          
          // French uses its own scales and, as with Spanish, leaves payHelp unscaled while
          // payHelpMode is on. Other languages keep the scales from the layout.
          if (lang.equals("fr")) {
            
            TextView insert = dialog.findViewById(R.id.help_select);
            TextView insert2 = dialog.findViewById(R.id.help_betsPer);
            TextView insert3 = dialog.findViewById(R.id.help_deal);
            TextView insert4 = dialog.findViewById(R.id.help_draw);
            
            insert.setTextScaleX(1.2f);
            insert2.setTextScaleX(1.2f);

            insert3.setTextScaleX(0.85f);
            insert4.setTextScaleX(0.85f);
            
            if ( ! main.payHelpMode) {
              payHelp.setTextScaleX(0.65f);
            }
          }
          
          final Button button1 = dialog.findViewById(R.id.button_helpReturn);
          button1.setSoundEffectsEnabled(false);
          // The return button uses DialogClickListener code 0, which restores the help label and
          // then defers its work.
          button1.setOnClickListener(
              new DialogClickListener(main, dialog, 0));
          
          payHelp.setSoundEffectsEnabled(false);
          // The paytable listener gets the same lang string, dialog and button, so its language
          // checks match the ones made here.
          payHelp.setOnClickListener(
              new HelpPaytableClickListener(main, lang, dialog, payHelp));
          
          if (main.payHelpMode) {
            // Must follow setOnClickListener, because callOnClick runs the listener just set; with
            // payHelpMode left on, help reopens straight on the paytable.
            payHelp.callOnClick();
          }
        }
          break;
      case 6:   // about
        if (main.soundOn) {
          Main.soundPool.play(main.soundIds[0], 1, 1, 0, 0, 1);
        }
        
        ViewGroup appView = main.findViewById(R.id.about);
        AlertDialog.Builder builder = new AlertDialog.Builder(main);
        LayoutInflater inflater = LayoutInflater.from(main);
        // inflate with a non-null root attaches the layout to it and returns the root, and with a
        // null root it returns the new layout unattached; either way v contains the about views
        // read below.
        View v = inflater.inflate(R.layout.about, appView);
        builder.setView(v);
        builder.show();
        
        TextView emailLink = v.findViewById(R.id.aboutEmail);
        // Builds a mailto anchor from the email string with a fixed subject; LinkMovementMethod
        // below makes the anchor tappable.
        emailLink.setText(Html.fromHtml("<a href=\"mailto:" + 
               main.getString(R.string.email) + "?subject=Five Play Poker\">" +
               main.getString(R.string.email_prompt) + "</a>"));
        emailLink.setMovementMethod(LinkMovementMethod.getInstance());
        
        Button app = v.findViewById(R.id.about_rate);
        app.setSoundEffectsEnabled(false);
        // The rate and other-apps buttons reuse this class with codes 9 and 10.
        app.setOnClickListener(
            new MenuClickListener(main, 9));
        
        Button developer = v.findViewById(R.id.about_other);
        developer.setSoundEffectsEnabled(false);
        developer.setOnClickListener(
            new MenuClickListener(main, 10));
        break;
      case 7:   // cash-out
        if (main.soundOn) {
          Main.soundPool.play(main.soundIds[0], 1, 1, 0, 0, 1);
        }
        
        // Unlike the stats reset prompt, this one keeps the default cancelable setting, so the
        // back key can close it without either button.
        final Dialog dialog2 = new Dialog(main);
        dialog2.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(R.layout.prompt);
        dialog2.show();
        
        TextView prompt = dialog2.findViewById(R.id.prompt_txt);
        prompt.setText(main.getString(R.string.cashout_confirm) + "");
        
        final Button cancel = dialog2.findViewById(R.id.prompt_cancel);
        cancel.setSoundEffectsEnabled(false);
        // CreditsResetClickListener gets this listener with code 0 for cancel and 1 for OK.
        cancel.setOnClickListener(
            new CreditsResetClickListener(this, dialog2, 0));
        
        final Button ok = dialog2.findViewById(R.id.prompt_ok);
        ok.setSoundEffectsEnabled(false);
        ok.setOnClickListener(
            new CreditsResetClickListener(this, dialog2, 1));
        break;
      case 8:   // game selector
        // The selector opens only when dealPhase is 0 or below; higher phases ignore the click.
        if (main.dealPhase <= 0) {
          if (main.soundOn) {
            Main.soundPool.play(main.soundIds[0], 1, 1, 0, 0, 1);
          }
          
          // get our RelativeLayout containers
          final RelativeLayout view0 = main.findViewById(R.id.win_hand0);
          final RelativeLayout view1 = main.findViewById(R.id.win_hand1);
          final RelativeLayout view2 = main.findViewById(R.id.win_hand2);
          final RelativeLayout view3 = main.findViewById(R.id.win_hand3);
          final RelativeLayout view4 = main.findViewById(R.id.win_hand4);
          final RelativeLayout view5 = main.findViewById(R.id.JP_hand);
          // gameType is read once here, so every game button carries the type that was current
          // when the selector opened.
          final int gameType = main.gameType;
          
          final Dialog dialog3 = new Dialog(main, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
          dialog3.setContentView(R.layout.games);
          
          // apply scale factor to menu
          if (main.scaleX != 1.0f) {
            final RelativeLayout itemLayout = dialog3.findViewById(R.id.more_games);
            itemLayout.setScaleX(main.scaleX);
          }
          
          final View button = dialog3.findViewById(R.id.button_return);
          button.setSoundEffectsEnabled(false);
          // Return uses DialogClickListener code 1, which only plays the sound and dismisses the
          // selector.
          button.setOnClickListener(
              new DialogClickListener(main, dialog3, 1));
          
          final View button0 = dialog3.findViewById(R.id.button_game0);
          button0.setSoundEffectsEnabled(false);
          // All seven game buttons get the same views, gameType and dialog and differ only in the
          // code 0 to 6.
          button0.setOnClickListener(
              new GameModeClickListener(main, gameType, view0, view1, view2, view3, view4, view5, dialog3, 0));
          
          final View button1 = dialog3.findViewById(R.id.button_game1);
          button1.setSoundEffectsEnabled(false);
          button1.setOnClickListener(
              new GameModeClickListener(main, gameType, view0, view1, view2, view3, view4, view5, dialog3, 1));
          
          final View button2 = dialog3.findViewById(R.id.button_game2);
          button2.setSoundEffectsEnabled(false);
          button2.setOnClickListener(
              new GameModeClickListener(main, gameType, view0, view1, view2, view3, view4, view5, dialog3, 2));
          
          final View button3 = dialog3.findViewById(R.id.button_game3);
          button3.setSoundEffectsEnabled(false);
          button3.setOnClickListener(
              new GameModeClickListener(main, gameType, view0, view1, view2, view3, view4, view5, dialog3, 3));
          
          final View button4 = dialog3.findViewById(R.id.button_game4);
          button4.setSoundEffectsEnabled(false);
          button4.setOnClickListener(
              new GameModeClickListener(main, gameType, view0, view1, view2, view3, view4, view5, dialog3, 4));
          
          final View button5 = dialog3.findViewById(R.id.button_game5);
          button5.setSoundEffectsEnabled(false);
          button5.setOnClickListener(
              new GameModeClickListener(main, gameType, view0, view1, view2, view3, view4, view5, dialog3, 5));
          
          final View button6 = dialog3.findViewById(R.id.button_game6);
          button6.setSoundEffectsEnabled(false);
          button6.setOnClickListener(
              new GameModeClickListener(main, gameType, view0, view1, view2, view3, view4, view5, dialog3, 6));
          
          // Shown only after every button is wired.
          dialog3.show();

        }
        break;
      case 9:   // rate app market
        if (main.soundOn) {
          Main.soundPool.play(main.soundIds[0], 1, 1, 0, 0, 1);
        }
        
        final String appMarketLink = main.getString(R.string.appMarketLink);
        final String appWebLink = main.getString(R.string.appWebLink);
        
        // Tries the store URI first; only when no installed activity handles it does
        // ActivityNotFoundException send the user to the web URL.
        try {
          main.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appMarketLink)));
        } catch (ActivityNotFoundException anfe) {
          main.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appWebLink)));
        }
        break;
      case 10:   // developer market
        if (main.soundOn) {
          Main.soundPool.play(main.soundIds[0], 1, 1, 0, 0, 1);
        }
        
        final String devMarketLink = main.getString(R.string.devMarketLink);
        final String devWebLink = main.getString(R.string.devWebLink);
        
        // Same store-then-web fallback for the developer page.
        try {
          main.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(devMarketLink)));
        } catch (ActivityNotFoundException anfe) {
          main.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(devWebLink)));
        }
        
        break;
      case 11:   // options
        if (main.soundOn) {
          Main.soundPool.play(main.soundIds[0], 1, 1, 0, 0, 1);
        }
        
        final Dialog dialog4 = new Dialog(main);
        dialog4.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog4.setContentView(R.layout.options);
        dialog4.setCanceledOnTouchOutside(true);   // dismiss
        dialog4.show();
        
        final CustomButtonThree buttonSound = dialog4.findViewById(R.id.btn_menu_sound);
        
        // volume 0 to 5 maps to three lights: 0 none, 1 first, 2 second, 3 first and second, 4
        // first and third, 5 all. Any other value leaves them as laid out.
        if (main.volume == 0) {
          ViewHelper.setUnitLights(buttonSound, false, false, false);
        } else if (main.volume == 1) {
          ViewHelper.setUnitLights(buttonSound, true, false, false);
        } else if (main.volume == 2) {
          ViewHelper.setUnitLights(buttonSound, false, true, false);
        } else if (main.volume == 3) {
          ViewHelper.setUnitLights(buttonSound, true, true, false);
        } else if (main.volume == 4) {
          ViewHelper.setUnitLights(buttonSound, true, false, true);
        } else if (main.volume == 5) {
          ViewHelper.setUnitLights(buttonSound, true, true, true);
        }
        
        final CustomButtonThree buttonSpeed = dialog4.findViewById(R.id.btn_menu_speed);
        
        // speedLevel acts as two bits, 1 for setOne and 2 for setTwo, so 3 lights both; values
        // outside 0 to 3 change nothing.
        if (main.speedLevel == 0) {
          buttonSpeed.setOne(false);
          buttonSpeed.setTwo(false);
        } else if (main.speedLevel == 1) {
          buttonSpeed.setOne(true);
          buttonSpeed.setTwo(false);
        } else if (main.speedLevel == 2) {
          buttonSpeed.setOne(false);
          buttonSpeed.setTwo(true);
        } else if (main.speedLevel == 3) {
          buttonSpeed.setOne(true);
          buttonSpeed.setTwo(true);
        }
        
        final Button rebuy = dialog4.findViewById(R.id.btn_menu_rebuy);
        
        final String lang = Locale.getDefault().getLanguage();
        
        // Locale language scales for the speed and rebuy labels; other languages keep the layout's
        // values.
        if (lang.equals("es")) {
          buttonSpeed.setTextScaleX(0.65f);
          rebuy.setTextScaleX(1.00f);
        }
        
        if (lang.equals("fr")) {
          buttonSpeed.setTextScaleX(0.80f);
          rebuy.setTextScaleX(1.00f);
        }
        
        buttonSound.setSoundEffectsEnabled(false);
        // A click on the sound button cycles it through CycleButtonClickListener code 0, and a
        // long press goes to ResetLongClickListener; the speed button uses code 1 and has no long
        // press.
        buttonSound.setOnClickListener(
            new CycleButtonClickListener(main, buttonSound, 0));
        buttonSound.setOnLongClickListener(
            new ResetLongClickListener(main, buttonSound));
        
        buttonSpeed.setSoundEffectsEnabled(false);
        buttonSpeed.setOnClickListener(
            new CycleButtonClickListener(main, buttonSpeed, 1));
        
        rebuy.setSoundEffectsEnabled(false);
        // Rebuy (code 2) and stats (code 3) go through DialogClickListener with this options
        // dialog, and both dismiss it before opening their own dialog.
        rebuy.setOnClickListener(
            new DialogClickListener(main, dialog4, 2));
        
        final Button stats = dialog4.findViewById(R.id.btn_menu_stats);
        stats.setSoundEffectsEnabled(false);
        stats.setOnClickListener(
            new DialogClickListener(main, dialog4, 3));
        
        final Button about = dialog4.findViewById(R.id.btn_menu_about);
        about.setSoundEffectsEnabled(false);
        // About reuses this class's code 6 and leaves the options dialog open.
        about.setOnClickListener(
            new MenuClickListener(main, 6));
        break;
      default:
        if (main.soundOn) {
          Main.soundPool.play(main.soundIds[0], 1, 1, 0, 0, 1);
        }
        // Any code above 11 flips showCash, then both labels are rewritten from the new value.
        if ( ! main.showCash) {
          main.showCash = true;
        } else {
          main.showCash = false;
        }
        final TextView credits = main.findViewById(R.id.credits);
        final TextView credit_txt = main.findViewById(R.id.credit_txt);
        if (main.showCash) {
          credits.setText(Main.moneyFormat.format(main.cash) + "");
          credit_txt.setText(main.getString(R.string.cash) + "");
        } else {
          // Credits are cash times the multiplier for the current unitLevel, cast to int so the
          // fraction is dropped: cash 12.3 at multiplier 4 gives 49.2, shown as 49.
          credits.setText((int)(main.cash * 
              Main.creditMultipliers[main.unitLevel]) + "");
          credit_txt.setText(main.getString(R.string.credit) + "");
        }
    }
  }
}
