/*
 * Confirm-button handler that reaches UserFrag through the LogoutClickListener that built the
 * dialog, then calls its logout.
 */
package com.calnovex.beauty.core.ui.user.frag;

import android.view.View;

class LogoutConfirmListener implements View.OnClickListener {
    final LogoutClickListener clickListener;

   LogoutConfirmListener(final LogoutClickListener clickListener) {
       this.clickListener = clickListener;
   }

    @Override
    public void onClick(View view) {
       this.clickListener.fragment.logout();
    }
}
