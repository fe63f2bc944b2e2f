/*
 * Groups the zone list, the default zone and the supported-language map into one immutable value.
 */
package org.prinenia.entity

data class InitConfig(
    val zones: List<Zone>,
    val defaultZone: Zone,
    val supportedLangs: Map<String, String>
)
