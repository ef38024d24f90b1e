package com.tuya.smart.personal.base.adapter;

import com.tuya.smart.personal.base.bean.SingleServiceBean;

/** The "more services" list of the personal centre; its adapters report taps through OnItemClickListener. */
public final class MoreServiceAdapter {

    public interface OnItemClickListener {
        /**
         * position is the tapped row; service is that row's entry.
         */
        void onItemClick(int position, SingleServiceBean service);
    }

    /**
     * Holds only the listener type and is never instantiated.
     */
    private MoreServiceAdapter() {
    }
}
