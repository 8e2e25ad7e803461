/*
 * Lists feature flag names. Renaming a constant changes which string keyOf matches.
 */
package com.fensanix.config.api

/**
 * Use this class when checking to see what features are enabled.
 */
enum class ConfigFeatureKey : ConfigKey {

    exploreLiveBuses,

    exploreBikeShare,

    googlePay,

    operatorNames,

    sellerNames,

    passengerDisruptions,

    timetableAllSwitch,

    rewards,

    decommissioned,

    discountCodes,

    ticketingLocationSort,

    contactless,

    subscriptions,

    exploreStopOverview,

    exploreBikeShareOverview,

    linesList,

    servicesList;

    companion object {
        /**
         * Matches names exactly and is case-sensitive. It returns null instead of throwing, so
         * keyOf("rewards") gives rewards and keyOf("Rewards") gives null.
         */
        fun keyOf(key: String) = ConfigFeatureKey.values().firstOrNull { it.name == key }
    }

}
