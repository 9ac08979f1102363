// Stand-in for Google Pay's Cart, which the Braintree drop-in's request names as the type of its
// optional Google Pay cart. Nothing here sets a cart, so it carries no items.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

public final class Cart implements Parcelable {
    public static final Creator<Cart> CREATOR = new Creator<Cart>() {
        @Override
        public Cart createFromParcel(Parcel in) {
            return new Cart();
        }

        @Override
        public Cart[] newArray(int size) {
            return new Cart[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
