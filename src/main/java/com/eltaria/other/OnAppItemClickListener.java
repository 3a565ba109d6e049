/*
 * Receives the list position of the offer row whose info bar was tapped.
 */
package com.eltaria.other;

public interface OnAppItemClickListener {
    void onItemClick(int idx);
}
