// Stand-in for a toolbar internal that no served package holds under this name: the popup menu
// whose anchor view (a), theme (h) and window callback (k) HelpDialogClickListener reads.
package j;

import android.view.View;
import android.view.Window;

public class e3_2 {
    public View a;
    public int h;
    public Window.Callback k;
}
