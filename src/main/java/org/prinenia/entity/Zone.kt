/*
 * Describes a zone by its numeric id, URL and string-keyed name map.
 */
package org.prinenia.entity

data class Zone(
    val id:Int,
    val zoneUrl:String,
    val zoneName:Map<String, String>
)
