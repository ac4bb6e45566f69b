// Stand-in for a toolbar internal that no served package holds under this name: the menu popup
// that HelpDialogClickListener's second constructor builds.
package i;

import android.content.Context;

public class a_2 {
    public final Context context;
    public final int theme;

    public a_2(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }
}
