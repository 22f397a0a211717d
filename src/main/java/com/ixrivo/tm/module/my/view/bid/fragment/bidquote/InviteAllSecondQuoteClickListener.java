/*
 * Forwards clicks on the bottom invite button to the fragment's bulk second-round confirmation,
 * holding the fragment passed in at construction.
 */
package com.ixrivo.tm.module.my.view.bid.fragment.bidquote;

import android.view.View;

class InviteAllSecondQuoteClickListener implements View.OnClickListener {

    final BidSelectQuoteFragment fragment;

    InviteAllSecondQuoteClickListener(BidSelectQuoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.inviteAllSecondQuoteDialog();
    }
}
