/*
 * Callback interface with one no-argument method, onRewarded, for implementers to override.
 */
package com.solnolia.freeshadowsocksvpn.utils

interface RewardedAdCallback {
    fun onRewarded()
}
