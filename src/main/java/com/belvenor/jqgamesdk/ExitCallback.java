/*
 * Exit listener that ignores the activity it is given; onExit does nothing.
 */
package com.belvenor.jqgamesdk;

import com.belvenor.jqgamesdk.result.OnExitListener;

class ExitCallback implements OnExitListener {
    ExitCallback(MainActivity activity) {
    }

    @Override
    public void onExit() {
    }
}
