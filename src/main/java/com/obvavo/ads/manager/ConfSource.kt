/*
 * Two player sources; AdConfManager.userType starts at ML.
 */
package com.obvavo.ads.manager

/** Where the player came from, as the config server tells: bought traffic (ML) or organic. */
enum class ConfSource {
    ML,
    NATURE
}
