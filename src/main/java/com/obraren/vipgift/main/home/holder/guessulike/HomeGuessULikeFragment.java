/*
 * Reuses PickCouponFragment unchanged except that it inflates the guess-you-like layout.
 */
package com.obraren.vipgift.main.home.holder.guessulike;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.pickcoupon.PickCouponFragment;

public class HomeGuessULikeFragment extends PickCouponFragment {

    @Override
    protected int layoutID() {
        return R.layout.fragment_guess_u_like;
    }
}
