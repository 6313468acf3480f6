/*
 * Declares an Android data-binding mapper subclass that adds no members of its own.
 */
package de.blinkt.openvpn;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
    static {
        new SparseIntArray(0);
    }
}
