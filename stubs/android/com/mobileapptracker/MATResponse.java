/*
 * Stand-in for the MobileAppTracker SDK (com.mobileapptracker, not served by any registry): the
 * listener for the tracker's server answers. The project only passes it through, and there is no
 * tracking server here to answer, so it has no members.
 */
package com.mobileapptracker;

public interface MATResponse {
}
