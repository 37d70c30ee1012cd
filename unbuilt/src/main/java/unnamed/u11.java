/*
 * Declares two boolean callbacks, each receiving an Android KeyEvent.
 */
package unnamed;

import android.view.KeyEvent;

public interface u11 extends b70 {
    boolean Z(KeyEvent event);

    boolean m(KeyEvent event);
}
