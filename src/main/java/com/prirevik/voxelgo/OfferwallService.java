/*
 * Declares setting up an offerwall for a user id and then showing it.
 */
package com.prirevik.voxelgo;

public interface OfferwallService {
    void initOfferwall(String userId);

    void displayOfferwall();
}
